/*
 * Plain data holder with a getter and setter for each field and no checks, so any field is null
 * until it is set.
 */
package com.belroVio.libs.base.ui.game.bean;

/**
 * One game of the game list: its name, introduction, logo address and the page it opens.
 */
public class GameListBean {
    private String aap_name;
    private String app_introduction;
    private String game_logo;
    private String agreement;

    /**
     * Getters return the stored value as it is, with no default or trimming.
     */
    public String getAap_name() {
        return aap_name;
    }

    public void setAap_name(String aap_name) {
        this.aap_name = aap_name;
    }

    public String getApp_introduction() {
        return app_introduction;
    }

    public void setApp_introduction(String app_introduction) {
        this.app_introduction = app_introduction;
    }

    public String getGame_logo() {
        return game_logo;
    }

    public void setGame_logo(String game_logo) {
        this.game_logo = game_logo;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }
}
