/*
 * Points overview: integral_info carries the total and today's points as strings, plus two rule
 * lists, one for new-member tasks and one for daily tasks, both made of the same rule type.
 * Nothing in these classes changes a value after it is built.
 */
package com.welrefen.app.model.user;

import com.welrefen.core.model.BaseModel;

import java.util.List;

/**
 * 积分概况：总积分、今日积分，以及新手任务和每日任务的规则
 */
public class IntegralModel {
    private IntegralInfoBean integral_info;

    public IntegralInfoBean getIntegral_info() {
        return integral_info;
    }

    public static class IntegralInfoBean {
        /**
         * Both totals are strings, so summing or comparing them needs a parse first.
         */
        private String totalIntegralValue;
        private String todayIntegralValue;
        private List<IntegralRulesBean> newMemberIntegralRules;
        /**
         * The field keeps its spelling, Ruls, and so does its getter; both rule lists hold
         * IntegralRulesBean items.
         */
        private List<IntegralRulesBean> todayMemberIntegralRuls;

        public String getTotalIntegralValue() {
            return totalIntegralValue;
        }

        public String getTodayIntegralValue() {
            return todayIntegralValue;
        }

        public List<IntegralRulesBean> getNewMemberIntegralRules() {
            return newMemberIntegralRules;
        }

        public List<IntegralRulesBean> getTodayMemberIntegralRuls() {
            return todayMemberIntegralRuls;
        }

        /**
         * One task rule; Serializable (BaseModel) because the task detail screen receives it as the "item" extra.
         * cycle is the limit text (e.g. per day), count how many times the task counts.
         */
        public static class IntegralRulesBean extends BaseModel {
            /**
             * Every rule field is read-only here, with getters only, so a rule passed to another
             * screen carries exactly what was received.
             */
            private int id;
            private String eventname;
            private int num;
            private String cycle;
            private int count;
            private String remarks;

            public int getId() {
                return id;
            }

            public String getEventname() {
                return eventname;
            }

            public int getNum() {
                return num;
            }

            public String getCycle() {
                return cycle;
            }

            public int getCount() {
                return count;
            }

            public String getRemarks() {
                return remarks;
            }
        }
    }
}
