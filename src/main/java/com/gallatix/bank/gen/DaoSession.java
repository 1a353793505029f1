/*
 * Builds a greenDAO session holding one UserDao for the User entity: the constructor prepares
 * UserDao's config with the requested identity scope, creates the DAO and registers it, and
 * getUserDao returns that instance.
 */
package com.gallatix.bank.gen;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import com.gallatix.bank.daobean.User;

/**
 * 数据库会话：各表的 Dao
 */
public class DaoSession extends AbstractDaoSession {
	private final DaoConfig userDaoConfig;
	private final UserDao userDao;

	public DaoSession(Database db, IdentityScopeType type,
					  Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);
		// The clone gets its own identity scope, and the config stored in the map is left as it
		// was.
		userDaoConfig = daoConfigMap.get(UserDao.class).clone();
		userDaoConfig.initIdentityScope(type);
		userDao = new UserDao(userDaoConfig, this);
		registerDao(User.class, userDao);
	}

	public UserDao getUserDao() {
		return userDao;
	}
}
