/*
 * Builds and holds one DAO per entity for a single database, each DAO with its own copy of the
 * configuration registered in DaoMaster. Callers obtain the DAOs through the two getters.
 * registerDao also makes them reachable by entity class through the base session.
 */
package com.tellevia.app.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity for a database opened through DaoMaster.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig textTranslateDateListDaoConfig;
    private final DaoConfig chargeDateListDaoConfig;

    private final TextTranslateDateListDao textTranslateDateListDao;
    private final ChargeDateListDao chargeDateListDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map. If the DAO was not registered, get returns null and the clone call throws.
        textTranslateDateListDaoConfig = daoConfigMap.get(TextTranslateDateListDao.class).clone();
        textTranslateDateListDaoConfig.initIdentityScope(type);

        chargeDateListDaoConfig = daoConfigMap.get(ChargeDateListDao.class).clone();
        chargeDateListDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configurations have an identity scope.
        textTranslateDateListDao = new TextTranslateDateListDao(textTranslateDateListDaoConfig, this);
        chargeDateListDao = new ChargeDateListDao(chargeDateListDaoConfig, this);

        registerDao(TextTranslateDateList.class, textTranslateDateListDao);
        registerDao(ChargeDateList.class, chargeDateListDao);
    }

    public TextTranslateDateListDao getTextTranslateDateListDao() {
        return textTranslateDateListDao;
    }

    public ChargeDateListDao getChargeDateListDao() {
        return chargeDateListDao;
    }
}
