package com.braririx.trendat.utils;

import com.braririx.trendat.data.model.HashTag;

/**
 * Receives each hashtag that the user picks or unpicks in a list.
 */
public interface HashTagOnClick {
    void onAddHashtag(HashTag hashTag);

    void onRemoveHashtag(HashTag hashTag);
}
