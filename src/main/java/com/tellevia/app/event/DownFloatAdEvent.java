/*
 * Event carrying one GetAdtail, which handlers read through getGetAdtail and can replace with the
 * setter.
 */
package com.tellevia.app.event;

import com.tellevia.app.bean.GetAdtail;

public class DownFloatAdEvent {
    private GetAdtail getAdtail;

    public DownFloatAdEvent(GetAdtail getAdtail) {
        this.getAdtail = getAdtail;
    }
    public GetAdtail getGetAdtail() {
        return getAdtail;
    }

    public void setGetAdtail(GetAdtail getAdtail) {
        this.getAdtail = getAdtail;
    }
}
