/*
 * Holds the account details returned for the current user: an id, a membership level and an expiry
 * time, all kept as the strings received. The JSON converter fills the fields through the setters.
 */
package com.jalvivan.officefamily.response;

import com.jalvivan.officefamily.base.BaseResponse;

/**
 * 个人信息：level 会员等级（2 月度，4 年度，9 永久，空为非会员），dueTime 到期时间
 */
public class AccountInformationResponse extends BaseResponse {

    private AccountInformationInfo result;

    public AccountInformationInfo getResult() {
        return result;
    }

    public void setResult(AccountInformationInfo result) {
        this.result = result;
    }

    public static class AccountInformationInfo {

        private String id;

        /**
         * Kept as text, so checks must compare with strings such as "2" rather than numbers; a
         * missing field stays null.
         */
        private String level;

        /**
         * Stored unparsed, exactly as the server sent it.
         */
        private String dueTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getDueTime() {
            return dueTime;
        }

        public void setDueTime(String dueTime) {
            this.dueTime = dueTime;
        }
    }
}
