/*
 * Holds one menu entry: an id, a title and an image resource id, with the title and image each
 * paired with a Pre copy, plus a select flag. The four-argument constructor seeds each Pre field
 * from its partner, while the six-argument constructor sets every value separately. After
 * construction each setter changes only its own field, so the pairs stay equal only if callers
 * keep them so.
 */
package com.live.voice_room.bussness.live.data.bean;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class MenuItem {
    private int id;
    private int imgResource;
    private int imgResourcePre;
    private boolean select;
    /**
     * Never null after construction: both constructors check their title arguments, and setTitle
     * and setTitlePre check theirs.
     */
    private String title;
    private String titlePre;

    /**
     * For example, new MenuItem(1, "A", 7, true) sets title and titlePre to "A" and imgResource
     * and imgResourcePre to 7. A later setTitle("B") still leaves titlePre at "A".
     */
    public MenuItem(int id, String title, int imgResource, boolean select) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.title = title;
        this.titlePre = title;
        this.imgResource = imgResource;
        this.imgResourcePre = imgResource;
        this.select = select;
    }

    public final int getId() {
        return this.id;
    }

    public final int getImgResource() {
        return this.imgResource;
    }

    public final int getImgResourcePre() {
        return this.imgResourcePre;
    }

    public final boolean getSelect() {
        return this.select;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTitlePre() {
        return this.titlePre;
    }

    public final void setId(int id) {
        this.id = id;
    }

    /**
     * The int setters take any value without a check, unlike the String setters.
     */
    public final void setImgResource(int imgResource) {
        this.imgResource = imgResource;
    }

    public final void setImgResourcePre(int imgResourcePre) {
        this.imgResourcePre = imgResourcePre;
    }

    public final void setSelect(boolean select) {
        this.select = select;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final void setTitlePre(String titlePre) {
        Intrinsics.checkNotNullParameter(titlePre, "<set-?>");
        this.titlePre = titlePre;
    }

    /**
     * Takes every value separately, so the pairs may start out different. title and titlePre both
     * go through Intrinsics.checkNotNullParameter.
     */
    public MenuItem(int id, String title, String titlePre, int imgResource, int imgResourcePre, boolean select) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(titlePre, "titlePre");
        this.id = id;
        this.title = title;
        this.titlePre = titlePre;
        this.imgResource = imgResource;
        this.imgResourcePre = imgResourcePre;
        this.select = select;
    }
}
