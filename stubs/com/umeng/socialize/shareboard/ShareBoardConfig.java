// Stand-in for Umeng Share's share-board look (com.umeng.socialize.shareboard.ShareBoardConfig): kept, but the
// stand-in board (ShareAction.open) is a plain list dialog.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    public static final int SHAREBOARD_POSITION_CENTER = 1;
    public static final int BG_SHAPE_ROUNDED_SQUARE = 1;

    int position;
    int menuItemBackgroundShape;
    int backgroundColor;
    boolean indicatorVisible = true;

    public void setShareboardPostion(int position) {
        this.position = position;
    }

    public void setMenuItemBackgroundShape(int shape) {
        this.menuItemBackgroundShape = shape;
    }

    public void setShareboardBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setIndicatorVisibility(boolean visible) {
        this.indicatorVisible = visible;
    }
}
