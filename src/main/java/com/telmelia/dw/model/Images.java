/*
 * Provides five image URL strings in one public static array, which is reachable as
 * Images.imageThumbUrls without creating an instance; the class holds no other state.
 */
package com.telmelia.dw.model;

/**
 * 图片地址静态数据
 */
public class Images {

    public final static String[] imageThumbUrls = new String[]{
            "http://www.images.example:89/img/bunner/andnv1.jpg",
            "http://www.images.example:89/img/bunner/andnv2.jpg",
            "http://www.images.example:89/img/bunner/andnv3.jpg",
            "http://www.images.example:89/img/bunner/andnv4.jpg",
            "http://www.images.example:89/img/bunner/andnv5.jpg",

    };
}
