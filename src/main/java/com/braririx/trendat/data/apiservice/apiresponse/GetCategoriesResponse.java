/*
 * Gson fills the private categories field from the JSON key of that name; it stays null if absent.
 */
package com.braririx.trendat.data.apiservice.apiresponse;

import com.braririx.trendat.data.model.HashTag;

import java.util.List;

public class GetCategoriesResponse {
    private List<HashTag.HashTagCategories> categories;

    public List<HashTag.HashTagCategories> getCategories() {
        return categories;
    }
}
