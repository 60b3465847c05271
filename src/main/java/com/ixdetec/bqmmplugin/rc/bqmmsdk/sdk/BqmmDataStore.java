/*
 * Persists and queries the plugin's local records (image cache entries, emojis, emoji packages,
 * web GIF entries, analytics events and promotion links) through one shared DbHelper behind a
 * lazily built singleton. Most lookups build a SQL where string by concatenation, and string
 * values pass through StringUtils.replaceSinglemark before being placed between quotes. The save
 * methods first look up rows by a key (urlHash, guid, or gifGuid plus packageGuid) and then
 * update, replace or insert. initDatabase is static and independent of the singleton; it declares
 * schema version 4 and applies the upgrade steps in order.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ixdetec.bqmmplugin.rc.baseframe.db.DbHelper;
import com.ixdetec.bqmmplugin.rc.baseframe.db.table.TableUtils;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.StringUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.ImageRecord;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.PromotionLink;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.WebGifInfo;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.db.DbMigrationUtils;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms.BQMMEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BqmmDataStore {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static BqmmDataStore instance;

    /**
     * Resolved when the singleton is constructed, using whatever application context BQMM holds at
     * that moment.
     */
    private DbHelper dbHelper = DbHelper.getInstance(BQMM.getInstance().getApplicationContext());

    private BqmmDataStore() {
    }

    /**
     * 获取BqmmDataStore对象
     *
     * @return BqmmDataStore对象
     */
    public static synchronized BqmmDataStore getInstance() {
        // The method is synchronized, so concurrent first calls still construct only one instance.
        if (instance == null) {
            instance = new BqmmDataStore();
            return instance;
        } else {
            return instance;
        }
    }

    public List<ImageRecord> getImageRecordsByUrlHash(int urlHash) {
        // urlHash is an int, so it goes into the clause unquoted; every record sharing the hash is
        // returned.
        return dbHelper.findAllByWhere(ImageRecord.class, "urlHash=" + urlHash);
    }

    /**
     * get the image records marked as cache
     */
    public List<ImageRecord> getCachedImageRecords() {
        return dbHelper.findAllByWhere(ImageRecord.class, "stance='CACHE'");
    }

    public void deleteEntities(List<?> entities) {
        // Each element is passed to dbHelper.delete separately; an empty list does nothing.
        for (Object object : entities) {
            dbHelper.delete(object);
        }
    }

    public List<Emoji> getEmojisOutsidePackages() {
        List<EmojiPackage> tmpPackages = dbHelper.findAll(EmojiPackage.class);
        // With no packages stored this returns null rather than an empty list, so callers must
        // check for null.
        if (tmpPackages == null || tmpPackages.size() == 0) {
            return null;
        }
        // The set drops duplicate guids before the IN list is built.
        Set<String> guidSet = new HashSet<>();
        for (EmojiPackage emojiPackage : tmpPackages) {
            guidSet.add(emojiPackage.getGuid());
        }

        String[] array = guidSet.toArray(new String[guidSet.size()]);
        // Joining with "','" and wrapping in "('" and "')" turns guids g1 and g2 into packageId
        // not in ('g1','g2').
        String ids = TextUtils.join("','", array);
        return dbHelper.findAllByWhere(Emoji.class, "packageId not in ('" + ids + "')");
    }

    /**
     * save or update the ImageRecord
     */
    public void saveImageRecord(ImageRecord imageRecord) {
        List<ImageRecord> imageRecords = dbHelper.findAllByWhere(ImageRecord.class, "urlHash=" + imageRecord.getUrlHash());
        if (imageRecords != null && imageRecords.size() > 0) {
            // For each stored row with the same urlHash, that row's id is copied onto the incoming
            // record and deleted, so earlier rows for the hash are removed before the new one is
            // saved.
            for (ImageRecord tmpImageRecord : imageRecords) {
                imageRecord.setId(tmpImageRecord.getId());
                dbHelper.delete(imageRecord);
            }
        }
        dbHelper.save(imageRecord);
    }

    public List<WebGifInfo> clearWebGifInfos() {
        // Deletes every WebGifInfo row one at a time and returns the list it removed.
        List<WebGifInfo> infos = dbHelper.findAll(WebGifInfo.class);
        for (int i = 0; i < infos.size(); i++) {
            dbHelper.delete(infos.get(i));
        }
        return infos;
    }

    public List<WebGifInfo> trimWebGifInfos() {
        // Rows come back in lastVisitTime order, which saveWebGifInfo stamps on every save.
        List<WebGifInfo> infos = dbHelper.findAllOrderBy(WebGifInfo.class, "lastVisitTime");
        List<WebGifInfo> trimedWebGifInfos = new ArrayList<>();
        int totalCount = infos.size();
        // Keeps at most 100 rows. With 130 rows, indexes 0 to 29 are deleted and returned. With
        // 100 or fewer, nothing is deleted and the returned list is empty.
        if (totalCount > 100) {
            for (int i = 0; i < totalCount - 100; i++) {
                dbHelper.delete(infos.get(i));
                trimedWebGifInfos.add(infos.get(i));
            }
        }
        return trimedWebGifInfos;
    }

    public void saveWebGifInfo(WebGifInfo webGifInfo) {
        webGifInfo.setLastVisitTime(System.currentTimeMillis());
        // A GIF entry is identified by the pair of gifGuid and packageGuid, not by either one
        // alone.
        String guidWhere = "gifGuid='" + StringUtils.replaceSinglemark(webGifInfo.getGifGuid()) + "'";
        guidWhere += " AND packageGuid='" + StringUtils.replaceSinglemark(webGifInfo.getPackageGuid()) + "'";
        List<WebGifInfo> webGifInfos = dbHelper.findAllByWhere(WebGifInfo.class, guidWhere);
        if (webGifInfos != null && webGifInfos.size() > 0) {
            // Each matching row is overwritten with the incoming data under that row's own id;
            // with no match, a new row is inserted.
            for (int i = 0; i < webGifInfos.size(); i++) {
                webGifInfo.setId(webGifInfos.get(i).getId());
                dbHelper.update(webGifInfo);
            }
        } else {
            dbHelper.save(webGifInfo);
        }
    }

    /**
     * save or update the Emoji
     */
    public void saveEmoji(Emoji emoji) {
        // Emojis are keyed by guid; every matching row is updated, otherwise the emoji is
        // inserted.
        String guidWhere = "guid='" + StringUtils.replaceSinglemark(emoji.getGuid()) + "'";
        List<Emoji> emojis = dbHelper.findAllByWhere(Emoji.class, guidWhere);
        if (emojis != null && emojis.size() > 0) {
            for (int i = 0; i < emojis.size(); i++) {
                emoji.setId(emojis.get(i).getId());
                dbHelper.update(emoji);
            }
        } else {
            dbHelper.save(emoji);
        }
    }

    /**
     * get All Emojis
     *
     * @return All Emojis
     */
    public List<Emoji> getAllEmojis() {
        return dbHelper.findAll(Emoji.class);
    }

    public List<Emoji> getMarkedEmojis() {
        return dbHelper.findAllByWhere(Emoji.class, "isEmoji = 1");
    }

    /**
     * get all the emojis by code
     *
     * @return List<Emoji>
     */
    public List<Emoji> getEmojisByCode(String code) {
        // A null or empty code returns an empty list without querying, which
        // getFirstEmojisForCodes relies on when it calls size().
        if (TextUtils.isEmpty(code)) {
            return new ArrayList<>();
        }
        code = StringUtils.replaceSinglemark(code);
        String hql = "emoCode='" + code + "'";
        return dbHelper.findAllByWhere(Emoji.class, hql);
    }

    /**
     * get all the emojis by guid
     *
     * @return List<Emoji>
     */
    public List<Emoji> getEmojisByGuid(String guid) {
        guid = StringUtils.replaceSinglemark(guid);
        String hql = "guid='" + guid + "'";
        return dbHelper.findAllByWhere(Emoji.class, hql);
    }

    public List<Emoji> getEmojisByImage(String imagePath) {
        // The quoted literal is built once and used for both columns, so a path matching either
        // mainImage or thumbail returns the emoji.
        imagePath = "'" + StringUtils.replaceSinglemark(imagePath) + "'";
        String hql = "mainImage=" + imagePath + " or thumbail=" + imagePath;
        return dbHelper.findAllByWhere(Emoji.class, hql);
    }

    public List<Emoji> getEmojisByPackageId(String packageId) {
        packageId = StringUtils.replaceSinglemark(packageId);
        String hql = "packageId='" + packageId + "'";
        return dbHelper.findAllByWhere(Emoji.class, hql);
    }

    /**
     * search the emojis by text
     *
     * @return List<Emoji>
     */
    public List<Emoji> searchEmojisByText(String text) {
        text = StringUtils.replaceSinglemark(text);
        // COLLATE NOCASE makes the emoText match case-insensitive. Only rows with pathofImage set
        // and isEmoji 0 qualify, sorted newest id first and capped at 3.
        String hql = "emoText='" + text + "' COLLATE NOCASE " + " AND pathofImage is not null AND isEmoji = 0 order by id DESC limit 3";
        return dbHelper.findAllByWhere(Emoji.class, hql);
    }

    /**
     * delete emojis by packageGuid
     */
    public void deleteEmojisByPackageId(String packageGuid) {
        packageGuid = StringUtils.replaceSinglemark(packageGuid);
        String hql = "packageId='" + packageGuid + "'";
        // Removes all emojis of the package in one where-delete; the package row itself is removed
        // separately by deleteEmojiPackageByGuid.
        dbHelper.deleteByWhere(Emoji.class, hql);
    }

    /**
     * get the first emoji of each code
     *
     * @return List<Emoji>
     */
    public List<Emoji> getFirstEmojisForCodes(List<String> codes) {
        // An empty list yields null. Codes with no match are skipped, so for codes a, b, c where b
        // has none, the result holds two emojis: a's first match, then c's.
        if (codes.size() <= 0) {
            return null;
        }
        List<Emoji> emojis = new ArrayList<>();
        for (int i = 0; i < codes.size(); i++) {
            List<Emoji> tmpEmojis = getEmojisByCode(codes.get(i));
            if (tmpEmojis.size() > 0 && tmpEmojis.get(0) != null) {
                emojis.add(tmpEmojis.get(0));
            }
        }
        return emojis;
    }

    /**
     * save or update the emojiPackage
     */
    public void saveEmojiPackage(EmojiPackage emojiPackage) {
        String guidWhere = "guid='" + StringUtils.replaceSinglemark(emojiPackage.getGuid()) + "'";
        List<EmojiPackage> emojiPackages = dbHelper.findAllByWhere(EmojiPackage.class, guidWhere);
        if (emojiPackages != null && emojiPackages.size() > 0) {
            // Only the first match's id is reused, so each save updates at most one package row.
            emojiPackage.setId(emojiPackages.get(0).getId());
            dbHelper.update(emojiPackage);
        } else {
            dbHelper.save(emojiPackage);
        }
    }

    /**
     * get all the emoji packages
     *
     * @return List<EmojiPackage>
     */
    public List<EmojiPackage> getAllEmojiPackages() {
        return dbHelper.findAll(EmojiPackage.class);
    }

    /**
     * get emojiPackages by guid
     *
     * @return List<EmojiPackage>
     */
    public List<EmojiPackage> getEmojiPackagesByGuid(String guid) {
        guid = StringUtils.replaceSinglemark(guid);
        String hql = "guid='" + guid + "'";
        return dbHelper.findAllByWhere(EmojiPackage.class, hql);
    }

    /**
     * delete emojiPackages by guid
     */
    public void deleteEmojiPackageByGuid(String guid) {
        guid = StringUtils.replaceSinglemark(guid);
        String hql = "guid='" + guid + "'";
        dbHelper.deleteByWhere(EmojiPackage.class, hql);
    }

    /**
     * 以版本4初始化数据库，并按旧版本号逐步升级
     */
    public static void initDatabase(final Context context) {
        DbHelper.create(context, 4, new DbHelper.DbUpdateListener() {
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // These are separate checks rather than else-if, so steps accumulate. From version
                // 1, all three run in order; from version 3, only migrateToV4 runs.
                if (oldVersion < 2) {
                    migrateToV2(db);
                }

                if (oldVersion < 3) {
                    migrateToV3(db);
                }

                if (oldVersion < 4) {
                    migrateToV4(db);
                }
            }
        });
    }

    private static void migrateToV2(SQLiteDatabase db) {
        DbMigrationUtils.addColumns(db, EmojiPackage.class, new String[]{"tab_type", "promotion", "is_emoji", "recommend_pic"});
        DbMigrationUtils.addColumn(db, Emoji.class, "isEmoji");

        // After the column is added, is_emoji is filled from isDefaultPackage: '1' gets 0 and '0'
        // gets 1. Rows with any other value are not touched by these updates.
        String hideDefaultPackageSql = "UPDATE " + TableUtils.getTableName(EmojiPackage.class) + " SET is_emoji= 0 WHERE isDefaultPackage = '1'";
        String showNonDefaultPackageSql = "UPDATE " + TableUtils.getTableName(EmojiPackage.class) + " SET is_emoji= 1 WHERE isDefaultPackage = '0'";
        db.execSQL(hideDefaultPackageSql);
        db.execSQL(showNonDefaultPackageSql);

        // Applies the same mapping to emojis, using isDefaultEmoji to set the new isEmoji column.
        String hideDefaultEmojiSql = "UPDATE " + TableUtils.getTableName(Emoji.class) + " SET isEmoji= 0 WHERE isDefaultEmoji = '1'";
        String showEmojiSql = "UPDATE " + TableUtils.getTableName(Emoji.class) + " SET isEmoji= 1 WHERE isDefaultEmoji = '0'";
        db.execSQL(hideDefaultEmojiSql);
        db.execSQL(showEmojiSql);
    }

    private static void migrateToV3(SQLiteDatabase db) {
        DbMigrationUtils.addColumn(db, EmojiPackage.class, "preload");
    }

    private static void migrateToV4(SQLiteDatabase db) {
        DbMigrationUtils.addColumns(db, EmojiPackage.class, new String[]{"authorGUID", "authorName", "authorIcon", "authorDescription"});
    }

    public void saveBqmmEvent(BQMMEvent bqmmEvent) {
        dbHelper.save(bqmmEvent);
    }

    public void saveBqmmEvents(List<BQMMEvent> bqmmEvents) {
        dbHelper.saveAll(bqmmEvents);
    }

    public List<BQMMEvent> popBqmmEvents(int limitNumber) {
        // Reads up to limitNumber events, then deletes up to limitNumber in a separate call; the
        // returned list is what was read.
        List<BQMMEvent> result = dbHelper.findWithLimit(BQMMEvent.class, limitNumber);
        dbHelper.deleteWithLimit(BQMMEvent.class, limitNumber);
        return result;
    }

    public long countBqmmEvents() {
        return dbHelper.count(BQMMEvent.class);
    }

    /**
     * 返回promotionlink表中的数量
     */
    public long countPromotionLinks() {
        return dbHelper.count(PromotionLink.class);
    }

    /**
     * 返回特定type和位置中，promotionlink的列表
     */
    @Nullable
    public List<PromotionLink> getPromotionLinks(int type, String location) {
        // type is concatenated unquoted, while location is matched against the key column as a
        // quoted string.
        return dbHelper.findAllByWhere(PromotionLink.class, "type=" + type + " and key='" + StringUtils.replaceSinglemark(location) + "'");
    }

    public void deleteExpiredPromotionLinks() {
        long current = System.currentTimeMillis();
        // Deletes rows whose endTime is below the current time in milliseconds.
        dbHelper.deleteByWhere(PromotionLink.class, "endTime<" + current);
    }

    public void saveEntity(Object o) {
        // Inserts directly, without the lookup that the save methods above perform.
        this.dbHelper.save(o);
    }
}
