/*
 * Holds one category's id, name and image as strings, set through setters; only the id and name
 * can be read back.
 */
package com.GarvaLin.item;

public class ItemCategory {

    private String CategoryId;
    private String CategoryName;
    private String CategoryImage;

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        this.CategoryId = categoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        this.CategoryName = categoryName;
    }

    public void setCategoryImage(String categoryImage) {
        this.CategoryImage = categoryImage;
    }
}
