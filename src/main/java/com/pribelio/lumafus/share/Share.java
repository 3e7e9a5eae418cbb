/*
 * Holds one static list shared across the process; GIFFragmentTest expects it to match the GIF
 * tab's grid, in name order.
 */
package com.pribelio.lumafus.share;

import java.io.File;
import java.util.ArrayList;

public class Share {

    /**
     * The files the GIF tab shows, in the order of its grid.
     */
    public static ArrayList<File> al_my_photos_photo = new ArrayList<>();
}
