package com.welrefen.app.model.wish;

import com.welrefen.app.model.bean.user.UserGroupBean;

import java.util.List;

/**
 * 愿望排行榜及我的排名；rank 为数字字符串
 */
public class RankingListBean {
    private List<ListBean> list;
    private UserRankBean user_rank;

    public List<ListBean> getList() {
        return list;
    }

    public UserRankBean getUser_rank() {
        return user_rank;
    }

    public static class ListBean {
        private int uid;
        private String nickname;
        private String photo;
        private String water_droplets_total;
        private String achieve_count;
        public UserGroupBean group;

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public String getWater_droplets_total() {
            return water_droplets_total;
        }

        public String getAchieve_count() {
            return achieve_count;
        }
    }

    public static class UserRankBean {
        private int uid;
        private String rank;
        private String nickname;
        private String photo;
        private String water_droplets_total;
        private String achieve_count;

        public int getUid() {
            return uid;
        }

        public String getRank() {
            return rank;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public String getWater_droplets_total() {
            return water_droplets_total;
        }

        public String getAchieve_count() {
            return achieve_count;
        }
    }
}
