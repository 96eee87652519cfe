/*
 * Receives each category that a check box adds to or removes from the selection.
 */
package com.braririx.trendat.ui.fragment.HashTagPage;

import com.braririx.trendat.data.model.HashTag;

public interface CategoriesCallback {
    void onAddCategory(HashTag.HashTagCategories category);

    void onRemoveCategory(HashTag.HashTagCategories category);
}
