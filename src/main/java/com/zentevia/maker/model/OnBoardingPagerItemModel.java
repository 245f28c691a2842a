/*
 * Immutable data for one intro page: the constructor fixes title, description and image, and each
 * getter returns its field as given.
 */
package com.zentevia.maker.model;

import android.graphics.drawable.Drawable;

/**
 * One page of the intro.
 */
public class OnBoardingPagerItemModel {
    private final String title;
    private final String description;
    private final Drawable image;

    public OnBoardingPagerItemModel(String title, String description, Drawable image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Drawable getImage() {
        return image;
    }
}
