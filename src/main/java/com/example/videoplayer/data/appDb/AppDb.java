package com.example.videoplayer.data.appDb;

import app.query.VideoInfoDao;

import r1.f0_2;

public abstract class AppDb extends f0_2 {
    /**
     * The only DAO this database exposes; the implementation creates it lazily, once.
     */
    public abstract VideoInfoDao getDao();

}
