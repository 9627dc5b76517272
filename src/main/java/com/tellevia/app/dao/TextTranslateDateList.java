/*
 * Stores translation history records (text, voice and image) in a local greenDAO SQLite table and
 * exposes static helpers to read, insert and delete them. Each insert helper first counts rows of
 * the record's translate type and, at 300 or more, deletes the row with the smallest id before
 * inserting, so each type stays capped. Helpers that build a record from a service response bean
 * use the current time in milliseconds as its id. Id order therefore matches insert order, and the
 * readers sort by id descending to return newest first. Every helper reaches the table through
 * getDao.
 */
package com.tellevia.app.dao;

import com.belroVio.libs.net.MyAdUtils.base.BaiduImageBean;
import com.belroVio.libs.net.MyAdUtils.base.BaiduSpeechBean;
import com.belroVio.libs.net.MyAdUtils.base.BaiduTestBean;
import com.tellevia.app.MyApplication;

import java.util.List;

public class TextTranslateDateList {
    /**
     * Primary key, mapped to the _id column; when it is null on insert the database assigns it and
     * the DAO writes the row id back.
     */
    private Long id;

    /**
     * None of the helpers here set it, so records they create keep 0.
     */
    private int type = 0;

    /**
     * Holds one of the three codes below; the readers filter on it and the 300-row cap is counted
     * per value.
     */
    private int translateType = TEXT_TRANSLATE_TYPE;

    private String from;

    private String to;

    private String src;

    private String dst;

    /**
     * Stored in the TRANSLATE_TYPE column; each response-based insert helper writes exactly one of
     * these codes.
     */
    public static final int TEXT_TRANSLATE_TYPE = 1;
    public static final int VOICE_TRANSLATE_TYPE = 2;
    public static final int IMAGE_TRANSLATE_TYPE = 3;

    public static final String TRANSLATE_TYPE = "TRANSLATE_TYPE";

    public TextTranslateDateList() {
    }

    public TextTranslateDateList(Long id, int type, String from, String to, String src, String dst, int translateType) {
        this.id = id;
        this.type = type;
        this.from = from;
        this.to = to;
        this.src = src;
        this.dst = dst;
        this.translateType = translateType;
    }


    /**
     * Re-reads the row by the bean's id and deletes that stored copy; a null bean, a missing row
     * or a database failure is printed and swallowed rather than thrown.
     */
    public static void delTextTranslateDateBean(TextTranslateDateList bean) {

        try {
            TextTranslateDateList stored = getDao().queryBuilder().where(TextTranslateDateListDao.Properties.Id.eq(bean.id))
                    .orderAsc(TextTranslateDateListDao.Properties.Id).limit(1).unique();
            getDao().delete(stored);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the DAO from the application context and a fixed database file name on each call, so
     * every helper reads and writes the same database file.
     */
    private static TextTranslateDateListDao getDao() {
        GreenSqliteOpenHelper helper = GreenSqliteOpenHelper.getInstance(MyApplication.getContext(), "TextTranslateDateList.db");
        DaoSession daoSession = helper.getDaoSession();
        return daoSession.getTextTranslateDateListDao();
    }

    /**
     * Returns the single row with the largest id, which is the latest insert when ids are
     * timestamps, or null when the table is empty.
     */
    public static TextTranslateDateList getTextTranslateDateDateList() {
        return

                getDao().queryBuilder().orderDesc(TextTranslateDateListDao.Properties.Id).limit(1).unique();
    }

    /**
     * Rows of every type, largest id first.
     */
    public static List<TextTranslateDateList> getTextTranslateDateList() {

        return getDao().queryBuilder()
                .orderDesc(TextTranslateDateListDao.Properties.Id)
                .list();
    }

    /**
     * Rows of one translate type, largest id first; a code that no row uses yields an empty list.
     */
    public static List<TextTranslateDateList> getTextTranslateDateList(int translateType) {
        return getDao().queryBuilder()
                .where(TextTranslateDateListDao.Properties.TranslateType.eq(translateType))
                .orderDesc(TextTranslateDateListDao.Properties.Id)
                .list();
    }

    /**
     * Records the summed source and target text of the image result; a null bean or null data
     * returns without writing.
     */
    public static void insertImageTranslateDateBean(BaiduImageBean bean) {

        try {
            if (bean == null)
                return;

            if (bean.getData() == null)
                return;

            // keep at most 300 records per translate type by dropping the oldest one
            if (getDao().queryBuilder().where(TextTranslateDateListDao.Properties.TranslateType.eq(IMAGE_TRANSLATE_TYPE)).count() >= 300) {
                // The lowest id is the oldest row because ids are insert timestamps; at exactly
                // 300 rows one is removed and the new insert brings the count back to 300.
                TextTranslateDateList oldest = getDao().queryBuilder().where(TextTranslateDateListDao.Properties.TranslateType.eq(IMAGE_TRANSLATE_TYPE))
                        .orderAsc(TextTranslateDateListDao.Properties.Id).limit(1).unique();
                getDao().delete(oldest);

            }
            TextTranslateDateList insert = new TextTranslateDateList();
            // Two inserts in the same millisecond share an id, and insertOrReplaceInTx then
            // overwrites the earlier row.
            insert.setId(System.currentTimeMillis());
            insert.setFrom(bean.getData().getFrom());
            insert.setTo(bean.getData().getTo());
            insert.setTranslateType(IMAGE_TRANSLATE_TYPE);

            insert.setSrc(bean.getData().getSumSrc());
            insert.setDst(bean.getData().getSumDst());
            getDao().insertOrReplaceInTx(insert);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns without writing when the result, or its segment list, is null or empty.
     */
    public static void insertTextTranslateDateBean(BaiduTestBean bean) {

        try {
            if (bean == null)
                return;

            if (bean.getResult() == null)
                return;

            if (bean.getResult().getTrans_result() == null)
                return;

            if (bean.getResult().getTrans_result().size() == 0)
                return;
            if (getDao().queryBuilder().where(TextTranslateDateListDao.Properties.TranslateType.eq(TEXT_TRANSLATE_TYPE)).count() >= 300) {
                TextTranslateDateList oldest = getDao().queryBuilder().where(TextTranslateDateListDao.Properties.TranslateType.eq(TEXT_TRANSLATE_TYPE))
                        .orderAsc(TextTranslateDateListDao.Properties.Id).limit(1).unique();
                getDao().delete(oldest);

            }
            TextTranslateDateList insert = new TextTranslateDateList();
            insert.setId(System.currentTimeMillis());
            insert.setFrom(bean.getResult().getFrom());
            insert.setTo(bean.getResult().getTo());
            insert.setTranslateType(TEXT_TRANSLATE_TYPE);
            StringBuilder src = new StringBuilder();
            StringBuilder dst = new StringBuilder();

            // Each segment is followed by a newline, so segments "a" and "b" give src "a\nb\n"
            // with a trailing newline.
            for (BaiduTestBean.ResultBean.TransResultBean segment :
                    bean.getResult().getTrans_result()) {

                src.append(segment.getSrc());
                src.append("\n");
                dst.append(segment.getDst());
                dst.append("\n");

            }

            insert.setSrc(String.valueOf(src));
            insert.setDst(String.valueOf(dst));
            getDao().insertOrReplaceInTx(insert);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike the other inserts this has no try/catch, so database errors reach the caller; the
     * entity keeps its own id and type, and a null id lets the database pick one.
     */
    public static void insertTextTranslateDateBean(TextTranslateDateList insert) {


        if (getDao().queryBuilder().where(TextTranslateDateListDao.Properties.TranslateType.eq(insert.getTranslateType())).count() >= 300) {
            TextTranslateDateList oldest = getDao().queryBuilder().where(TextTranslateDateListDao.Properties.TranslateType.eq(insert.getTranslateType()))
                    .orderAsc(TextTranslateDateListDao.Properties.Id).limit(1).unique();
            getDao().delete(oldest);

        }

        getDao().insertOrReplaceInTx(insert);

    }

    /**
     * Copies source and target text straight from the speech result without null checks on its
     * fields; null strings end up as SQL NULL.
     */
    public static void insertVoiceTranslateDateBean(BaiduSpeechBean.ResultBean bean) {

        try {
            if (bean == null)
                return;

            if (getDao().queryBuilder().where(TextTranslateDateListDao.Properties.TranslateType.eq(VOICE_TRANSLATE_TYPE)).count() >= 300) {
                TextTranslateDateList oldest = getDao().queryBuilder().where(TextTranslateDateListDao.Properties.TranslateType.eq(VOICE_TRANSLATE_TYPE))
                        .orderAsc(TextTranslateDateListDao.Properties.Id).limit(1).unique();
                getDao().delete(oldest);

            }
            TextTranslateDateList insert = new TextTranslateDateList();
            insert.setId(System.currentTimeMillis());
            insert.setFrom(bean.getFrom());
            insert.setTo(bean.getTo());
            insert.setTranslateType(VOICE_TRANSLATE_TYPE);
            insert.setSrc(bean.getSource());
            insert.setDst(bean.getTarget());

            getDao().insertOrReplaceInTx(insert);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public String getDst() {
        return dst;
    }

    public String getFrom() {
        return from;
    }

    public Long getId() {
        return id;
    }

    public String getSrc() {
        return src;
    }

    public String getTo() {
        return to;
    }

    public int getTranslateType() {
        return translateType;
    }

    public int getType() {
        return type;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTranslateType(int translateType) {
        this.translateType = translateType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
