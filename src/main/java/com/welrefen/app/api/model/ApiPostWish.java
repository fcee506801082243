package com.welrefen.app.api.model;

public class ApiPostWish {
    //desire_id	是	心愿ID
    //prize_id	是	商品ID
    //message	是	心愿留言
    private int desire_id; // false
    private int prize_id; // false
    private String message; // false

    /**
     * All three values are required by the table above. None is checked here.
     */
    public ApiPostWish(int desire_id, int prize_id, String message) {
        this.desire_id = desire_id;
        this.prize_id = prize_id;
        this.message = message;
    }


}
