/*
 * Parses dictionary entry JSON into a serializable entity holding the word, phonetics, a
 * pronunciation-type code and translation strings. parseFromJSON chooses a layout from the type
 * argument and from which lookups succeed, falling back to an object-shaped layout when the array
 * lookups throw. getTransArray flattens the nested translation structure into one string per item,
 * and getTrans and getTranslations join such lists for display. An entity built by getEmptyEntity
 * has only the word set, which isEmpty reports as empty.
 */
package com.youdao.dict.parser;

import com.youdao.sdk.app.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YDLocalDictEntity implements Serializable {
    public static final String[] WORD_FORM = {"\u6bd4\u8f83\u7ea7", "\u540d\u8bcd",
            "\u7b2c\u4e09\u4eba\u79f0\u5355\u6570", "\u73b0\u5728\u5206\u8bcd", "\u590d\u6570", "\u8fc7\u53bb\u5f0f",
            "\u6700\u9ad8\u7ea7", "\u8fc7\u53bb\u5206\u8bcd"};
    /**
     * Codes stored in phoneticType; the A and B suffixes mark a US speech URL containing "&type=2"
     * or "&type=3" respectively.
     */
    public static final String PTYPE_TTS = "0";
    public static final String PTYPE_UK = "1";
    public static final String PTYPE_US = "2";
    public static final String PTYPE_UK_US = "3";
    public static final String PTYPE_US_A = "2A";
    public static final String PTYPE_US_B = "2B";
    public static final String PTYPE_UK_US_A = "3A";
    public static final String PTYPE_UK_US_B = "3B";
    public int studyType;
    public String word = null;
    public String phonetic = null;
    public String phoneticUK = null;
    public String phoneticUS = null;
    /**
     * Holds one of the PTYPE codes, or null when the entry has no speech URL or the full layout
     * was not parsed.
     */
    public String phoneticType = null;
    public Boolean pronoucer = true;
    /**
     * Set only when the array-shaped "word" layout parses through to the end.
     */
    public JSONObject json = null;
    public ArrayList<String> translations = new ArrayList<>();
    public ArrayList<String> synonyms = new ArrayList<>(1);
    public ArrayList<Object> wordForms = new ArrayList<>();

    public static YDLocalDictEntity getEmptyEntity(String word) {
        YDLocalDictEntity entity = new YDLocalDictEntity();
        entity.word = word;
        return entity;
    }

    /**
     * Returns "ec" when the first character's code is below 256, e.g. 'a' (97), and "ce"
     * otherwise; an empty word makes charAt throw.
     */
    public static String getType(String word) {
        if (word.charAt(0) < 256) {
            return "ec";
        }
        return "ce";
    }

    /**
     * Always returns an entity with the word set; any failure not handled by the inner fallbacks
     * lands in the outer catch and returns what was filled so far.
     */
    public static YDLocalDictEntity parseFromJSON(String entry, String word, String type) {
        YDLocalDictEntity entity = new YDLocalDictEntity();
        entity.word = word;
        try {
            JSONObject root = new JSONObject(entry);
            JSONObject wordObj;
            try {
                // If "word" is not an array, optJSONArray yields null and the getJSONObject call
                // throws, which sends control to the object-layout fallback below; a missing "trs"
                // in the vi/hi branch does the same.
                if (!type.contains("vi") && !type.contains("hi")) {
                    wordObj = root.optJSONArray("word").getJSONObject(0);
                } else {
                    ArrayList<String> trs = new ArrayList<>();
                    JSONArray jarr = root.optJSONArray("trs");
                    for (int i = 0; i < jarr.length(); i++) {
                        trs.add(jarr.optJSONObject(i).getString("i"));
                    }
                    entity.translations = trs;
                    return entity;
                }
            } catch (Exception e) {
                // Fallback layout: the strings of head.simple become the translations, or, failing
                // that, the jmsy text of the first phrase of the first sense.
                wordObj = root.optJSONObject("word");
                JSONObject head = wordObj.optJSONObject("head");
                ArrayList<String> words = new ArrayList<>();
                try {
                    JSONArray simple = head.optJSONArray("simple");
                    for (int i = 0; i < simple.length(); i++) {
                        words.add(simple.getString(i));
                    }
                    entity.translations = words;
                    return entity;
                } catch (Exception ee) {
                    // Any break in this chain throws out of the catch block to the outer catch.
                    words.add(wordObj.optJSONArray("sense").optJSONObject(0).optJSONArray("phrList").optJSONObject(0).optString("jmsy"));
                    entity.translations = words;
                    return entity;
                }
            }
            // optString returns "" for a missing key, so phonetic is never null past this point
            // and isEmpty will report false.
            entity.phonetic = wordObj.optString("phone");
            entity.phoneticUK = wordObj.optString("ukphone");
            entity.phoneticUS = wordObj.optString("usphone");
            entity.translations = getTransArray(root);
            entity.phoneticType = null;
            String usspeech = wordObj.optString("usspeech");
            String ukspeech = wordObj.optString("ukspeech");
            String tts = wordObj.optString("speech");
            // The UK marker "&type=1" takes precedence: with a US "&type=2" URL the code is "3A",
            // with "&type=3" it is "3B", otherwise "1". Without it, a US URL gives "2A", "2B" or
            // "0", a lone speech URL gives "0", and nothing leaves phoneticType null.
            if (!StringUtils.isEmpty(ukspeech) && ukspeech.contains("&type=1")) {
                String phoneticType;
                if (StringUtils.isEmpty(usspeech)) {
                    phoneticType = PTYPE_UK;
                } else if (usspeech.contains("&type=2")) {
                    phoneticType = PTYPE_UK_US_A;
                } else if (usspeech.contains("&type=3")) {
                    phoneticType = PTYPE_UK_US_B;
                } else {
                    phoneticType = PTYPE_UK;
                }
                entity.phoneticType = phoneticType;
            } else if (!StringUtils.isEmpty(usspeech)) {
                entity.phoneticType = usspeech.contains("&type=2") ? PTYPE_US_A : usspeech.contains("&type=3") ? PTYPE_US_B : PTYPE_TTS;
            } else if (!StringUtils.isEmpty(tts)) {
                entity.phoneticType = PTYPE_TTS;
            }
            entity.json = root;
            return entity;
        } catch (Exception e) {
            return entity;
        }
    }

    /**
     * Puts a newline after every string, the last included, so ["a","b"] becomes "a\nb\n"; invalid
     * JSON gives "".
     */
    public static String getTrans(String entry) {
        StringBuffer s = new StringBuffer();
        try {
            ArrayList<String> trans = getTransArray(new JSONObject(entry));
            int i = 0;
            while (i < trans.size()) {
                s.append(trans.get(i)).append("\n");
                i++;
            }
            return s.toString();
        } catch (JSONException e) {
            return s.toString();
        }
    }

    /**
     * Walks word[j].trs[i].tr[k].l.i and adds one concatenated string per tr item. The single
     * catch stops the walk at the first missing key or wrong type, keeping strings already added
     * and dropping the rest.
     */
    public static ArrayList<String> getTransArray(JSONObject entry) {
        ArrayList<String> list = new ArrayList<>();
        try {
            JSONArray wordArr = entry.getJSONArray("word");
            for (int j = 0; j < wordArr.length(); j++) {
                JSONArray transArr = wordArr.getJSONObject(j).getJSONArray("trs");
                for (int i = 0; i < transArr.length(); i++) {
                    JSONArray arr = transArr.getJSONObject(i).getJSONArray("tr");
                    for (int k = 0; k < arr.length(); k++) {
                        JSONArray item = arr.getJSONObject(k).getJSONObject("l").getJSONArray("i");
                        StringBuffer sb = new StringBuffer();
                        for (int l = 0; l < item.length(); l++) {
                            String text;
                            Object value = item.get(l);
                            // Non-empty strings are appended as they are, and
                            // objects add their "#text". Other values are skipped, so ["in ",
                            // {"#text":"box"}] gives "in box".
                            if (value instanceof String && !StringUtils.isEmpty((String) value)) {
                                text = (String) value;
                            } else if (value instanceof JSONObject) {
                                text = ((JSONObject) value).getString("#text");
                            } else {
                                continue;
                            }
                            sb.append(text);
                        }
                        list.add(sb.toString());
                    }
                }
            }
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * Joins with single spaces and no trailing one: each non-last line is appended and then
     * replaced by " ", which the shared append adds as the separator, so ["a","b"] gives "a b". A
     * null list gives "".
     */
    public String getTranslations() {
        StringBuilder trsb = new StringBuilder();
        if (this.translations != null) {
            for (int i = 0; i < this.translations.size(); i++) {
                String line = this.translations.get(i);
                if (i != this.translations.size() - 1) {
                    trsb.append(line);
                    line = " ";
                }
                trsb.append(line);
            }
            return trsb.toString();
        }
        return "";
    }

    /**
     * True only when phonetic was never set and both lists are empty, as for getEmptyEntity's
     * result; both lists must be non-null here.
     */
    public boolean isEmpty() {
        if (this.phonetic == null && this.translations.size() == 0 && this.synonyms.size() == 0) {
            return true;
        }
        return false;
    }
}
