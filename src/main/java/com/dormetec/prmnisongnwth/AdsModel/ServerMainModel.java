package com.dormetec.prmnisongnwth.AdsModel;

import java.util.List;

/**
 * The config as the server sends it: one entry per app.
 */
public class ServerMainModel {

    private List<VideoApplicationServer> videoApplicationServer;

    public List<VideoApplicationServer> getVideoApplicationServer() {
        return videoApplicationServer;
    }
}
