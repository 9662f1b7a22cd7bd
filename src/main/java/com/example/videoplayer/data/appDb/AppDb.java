/*
 * Abstract Room database whose one declared accessor supplies the video-info DAO.
 */
package com.example.videoplayer.data.appDb;

import androidx.room.RoomDatabase;

import app.query.VideoInfoDao;

public abstract class AppDb extends RoomDatabase {
    public abstract VideoInfoDao getDao();

}
