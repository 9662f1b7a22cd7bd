package com.example.videoplayer.data.appDb;

import android.content.Context;

import app.query.VideoInfoDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import r1.j0_2;
import r1.o_2;

import app.db.schema.DatabaseSchemaCallback;

import v1.b_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDb_Impl extends AppDb {
    public static final int DEFAULT_VALUE;
    public volatile VideoInfoDao _videoInfoDao;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final o_2 e() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Lists the five tables this database tracks; both maps start empty.
        return new o_2(this, hashMap, hashMap2, "VideosInfo", "Playlists", "RecentVideo", "PlaylistTitles", "DownloadedSubs");
    }

    @Override
    public final v1.d_2 f(r1.d_2 configuration) {
        j0_2 openHelper = new j0_2(configuration, new DatabaseSchemaCallback(this, 8, 1), "6bf27bcd11a293a831312d5540865da6", "a684fe516b223b09447b3f25820f861e");
        Context context = configuration.b;
        // A configuration without a context is rejected with IllegalArgumentException.
        if (context != null) {
            return configuration.a.k(new b_2(context, configuration.c, openHelper, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public final Map i() {
        HashMap hashMap = new HashMap();
        hashMap.put(VideoInfoDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.example.videoplayer.data.appDb.AppDb
    public final VideoInfoDao getDao() {
        VideoInfoDao videoInfoDao;
        // Fast path without locking; the field is volatile, so a DAO published by another thread
        // is seen fully built.
        if (this._videoInfoDao != null) {
            return this._videoInfoDao;
        }
        synchronized (this) {
            // Checked again under the lock so concurrent first calls create only one DAO.
            if (this._videoInfoDao == null) {
                this._videoInfoDao = new VideoInfoDao(this);
            }
            videoInfoDao = this._videoInfoDao;
        }
        return videoInfoDao;
    }
}
