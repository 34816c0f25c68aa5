package com.jess.arms.http.imageloader;

/**
 * Stand-in for MVPArms' ImageLoader: the app only hands it to its presenters (its images go
 * through app.util.ImageLoader).
 */
public final class ImageLoader {
}
