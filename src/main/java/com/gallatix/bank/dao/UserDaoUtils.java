/*
 * Static helpers over the app-wide greenDAO session's User table, matched by NoticeId rather than
 * by row id. insert and update both look up a stored user with the same NoticeId first: insert
 * adds a row only when none exists, update rewrites one only when it does, and search returns
 * every stored row.
 */
package com.gallatix.bank.dao;

import com.gallatix.bank.daobean.User;
import com.gallatix.bank.gen.UserDao;
import com.gallatix.bank.global.BankApp;

import java.util.List;

public class UserDaoUtils {

    public static void insert(User user) {
        // The caller must pass a non-null user, because its NoticeId is read before anything is
        // checked.
        User existing = BankApp.getApp().getDaoSession().getUserDao().queryBuilder().where(UserDao.Properties.NoticeId.eq(user.getNoticeId())).unique();
        if (existing == null){
            BankApp.getApp().getDaoSession().getUserDao().insert(user);
        }

    }

    public static void update(User user) {
        if (user != null){
            User existing = BankApp.getApp().getDaoSession().getUserDao().queryBuilder().where(UserDao.Properties.NoticeId.eq(user.getNoticeId())).unique();
            if (existing != null){
                // Copying the stored id makes the DAO update the matched row by its primary key.
                user.setId(existing.getId());
                BankApp.getApp().getDaoSession().getUserDao().update(user);
            }
        }

    }

    public static List<User> search() {
        List<User> users = BankApp.getApp().getDaoSession().getUserDao().queryBuilder().list();
        return users;
    }
}
