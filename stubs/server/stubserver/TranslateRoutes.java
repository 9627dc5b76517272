package stubserver;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the showapi translation routes (2546-1 text, 2546-2 speech, 2546-4 image): a
 * small word table translates between English, Chinese, Japanese, Korean, French, German and
 * Spanish, word by word (longest phrase first); words it does not know pass through. The image
 * route reads the text an image carries as a QR code; the speech route recognises through
 * {@link #speechRecognizer}, which the voice area sets.
 */
public class TranslateRoutes {

    /** Columns of the word table. */
    private static final String[] LANGS = {"en", "zh", "jp", "kr", "fr", "de", "es"};
    /** Languages written without spaces between words. */
    private static final String UNSPACED = "zh jp";

    private static final String[][] TABLE = {
            {"hello", "你好", "こんにちは", "안녕하세요", "bonjour", "hallo", "hola"},
            {"good morning", "早上好", "おはようございます", "좋은 아침", "bonjour", "guten morgen", "buenos días"},
            {"good night", "晚安", "おやすみなさい", "잘 자요", "bonne nuit", "gute nacht", "buenas noches"},
            {"goodbye", "再见", "さようなら", "안녕히 가세요", "au revoir", "auf wiedersehen", "adiós"},
            {"how are you", "你好吗", "お元気ですか", "어떻게 지내세요", "comment allez-vous", "wie geht es dir", "cómo estás"},
            {"thank you", "谢谢", "ありがとう", "감사합니다", "merci", "danke", "gracias"},
            {"thank you very much", "非常感谢", "どうもありがとうございます", "정말 감사합니다", "merci beaucoup", "vielen dank", "muchas gracias"},
            {"very much", "非常", "とても", "매우", "beaucoup", "sehr", "mucho"},
            {"thanks", "谢谢", "ありがとう", "감사합니다", "merci", "danke", "gracias"},
            {"welcome", "欢迎", "ようこそ", "환영합니다", "bienvenue", "willkommen", "bienvenido"},
            {"please", "请", "ください", "제발", "s'il vous plaît", "bitte", "por favor"},
            {"sorry", "对不起", "すみません", "미안합니다", "désolé", "entschuldigung", "lo siento"},
            {"yes", "是的", "はい", "네", "oui", "ja", "sí"},
            {"no", "不", "いいえ", "아니요", "non", "nein", "no"},
            {"I", "我", "私", "나", "je", "ich", "yo"},
            {"you", "你", "あなた", "너", "tu", "du", "tú"},
            {"he", "他", "彼", "그", "il", "er", "él"},
            {"she", "她", "彼女", "그녀", "elle", "sie", "ella"},
            {"we", "我们", "私たち", "우리", "nous", "wir", "nosotros"},
            {"they", "他们", "彼ら", "그들", "ils", "sie", "ellos"},
            {"it", "它", "それ", "그것", "il", "es", "eso"},
            {"my", "我的", "私の", "나의", "mon", "mein", "mi"},
            {"your", "你的", "あなたの", "너의", "ton", "dein", "tu"},
            {"is", "是", "です", "이다", "est", "ist", "es"},
            {"am", "是", "です", "이다", "suis", "bin", "soy"},
            {"are", "是", "です", "이다", "sont", "sind", "son"},
            {"the", "", "", "", "le", "der", "el"},
            {"a", "一个", "一つの", "하나의", "un", "ein", "un"},
            {"and", "和", "と", "그리고", "et", "und", "y"},
            {"in", "在", "に", "에", "dans", "in", "en"},
            {"this", "这", "これ", "이것", "ceci", "das", "esto"},
            {"what", "什么", "何", "무엇", "quoi", "was", "qué"},
            {"where", "哪里", "どこ", "어디", "où", "wo", "dónde"},
            {"very", "很", "とても", "매우", "très", "sehr", "muy"},
            {"good", "好", "良い", "좋은", "bon", "gut", "bueno"},
            {"beautiful", "美丽", "美しい", "아름다운", "beau", "schön", "hermoso"},
            {"happy", "快乐", "幸せ", "행복한", "heureux", "glücklich", "feliz"},
            {"love", "爱", "愛する", "사랑하다", "aime", "liebe", "amo"},
            {"like", "喜欢", "好き", "좋아하다", "aime", "mag", "gusta"},
            {"want", "想要", "欲しい", "원하다", "veux", "will", "quiero"},
            {"have", "有", "持っている", "있다", "ai", "habe", "tengo"},
            {"eat", "吃", "食べる", "먹다", "manger", "essen", "comer"},
            {"drink", "喝", "飲む", "마시다", "boire", "trinken", "beber"},
            {"go", "去", "行く", "가다", "aller", "gehen", "ir"},
            {"translate", "翻译", "翻訳する", "번역하다", "traduire", "übersetzen", "traducir"},
            {"today", "今天", "今日", "오늘", "aujourd'hui", "heute", "hoy"},
            {"tomorrow", "明天", "明日", "내일", "demain", "morgen", "mañana"},
            {"morning", "早上", "朝", "아침", "matin", "morgen", "mañana"},
            {"weather", "天气", "天気", "날씨", "temps", "wetter", "tiempo"},
            {"rain", "雨", "雨", "비", "pluie", "regen", "lluvia"},
            {"world", "世界", "世界", "세계", "monde", "welt", "mundo"},
            {"friend", "朋友", "友達", "친구", "ami", "freund", "amigo"},
            {"name", "名字", "名前", "이름", "nom", "name", "nombre"},
            {"book", "书", "本", "책", "livre", "buch", "libro"},
            {"water", "水", "水", "물", "eau", "wasser", "agua"},
            {"tea", "茶", "お茶", "차", "thé", "tee", "té"},
            {"coffee", "咖啡", "コーヒー", "커피", "café", "kaffee", "café"},
            {"apple", "苹果", "りんご", "사과", "pomme", "apfel", "manzana"},
            {"cat", "猫", "猫", "고양이", "chat", "katze", "gato"},
            {"dog", "狗", "犬", "개", "chien", "hund", "perro"},
            {"school", "学校", "学校", "학교", "école", "schule", "escuela"},
            {"home", "家", "家", "집", "maison", "haus", "casa"},
            {"student", "学生", "学生", "학생", "étudiant", "student", "estudiante"},
            {"teacher", "老师", "先生", "선생님", "professeur", "lehrer", "profesor"},
            {"China", "中国", "中国", "중국", "Chine", "China", "China"},
            {"Chinese", "中文", "中国語", "중국어", "chinois", "Chinesisch", "chino"},
            {"English", "英语", "英語", "영어", "anglais", "Englisch", "inglés"},
            {"language", "语言", "言語", "언어", "langue", "Sprache", "idioma"},
    };

    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{N}&&[^\\p{IsHan}\\p{IsHiragana}\\p{IsKatakana}]]+(?:['’-][\\p{L}\\p{N}&&[^\\p{IsHan}\\p{IsHiragana}\\p{IsKatakana}]]+)*");

    /**
     * Recognises speech from an audio file; answers null or "" when nothing is recognised. The
     * voice area's stand-in sets it; unset, no speech is recognised.
     */
    public static volatile Function<byte[], String> speechRecognizer;

    public static void register(StubServer s) {
        s.route("/2546-1", TranslateRoutes::text);
        s.route("/2546-2", TranslateRoutes::speech);
        s.route("/2546-4", TranslateRoutes::image);
    }

    // ---- routes ----

    private static Object text(StubServer.Request r) throws Exception {
        Map<String, String> form = r.params;
        String text = form.get("SourceText");
        String from = form.get("Source");
        String to = form.get("Target");
        if (text == null || text.trim().isEmpty()) {
            return fail("SourceText不能为空");
        }
        String problem = checkPair(from, to);
        if (problem != null) {
            return fail(problem);
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("TargetText", translate(text, from, to));
        response.put("Source", code(from, text));
        response.put("Target", code(to, ""));
        response.put("RequestId", UUID.randomUUID().toString());
        return ok(response);
    }

    private static Object speech(StubServer.Request r) throws Exception {
        Map<String, String> form = r.params;
        String from = form.get("Source");
        String to = form.get("Target");
        String problem = checkPair(from, to);
        if (problem != null) {
            return fail(problem);
        }
        byte[] audio = decodeBase64(form.get("Data"));
        if (audio == null || audio.length == 0) {
            return fail("Data不能为空");
        }
        Function<byte[], String> recognizer = speechRecognizer;
        String heard = recognizer == null ? null : recognizer.apply(audio);
        if (heard == null || heard.trim().isEmpty()) {
            return fail("未识别到语音");
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("SessionUuid", form.get("SessionUuid"));
        response.put("RecognizeStatus", 1);
        response.put("SourceText", heard);
        response.put("TargetText", translate(heard, from, to));
        response.put("Seq", 0);
        response.put("Source", code(from, heard));
        response.put("Target", code(to, ""));
        response.put("RequestId", UUID.randomUUID().toString());
        return ok(response);
    }

    private static Object image(StubServer.Request r) throws Exception {
        Map<String, String> form = r.params;
        String from = form.get("Source");
        String to = form.get("Target");
        String problem = checkPair(from, to);
        if (problem != null) {
            return fail(problem);
        }
        byte[] data = decodeBase64(form.get("Data"));
        if (data == null || data.length == 0) {
            return fail("Data不能为空");
        }
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
        if (img == null) {
            return fail("图片格式不支持");
        }
        String found = readQr(img);
        if (found == null || found.trim().isEmpty()) {
            return fail("图片中未识别到文字");
        }
        List<Map<String, Object>> values = new ArrayList<>();
        int y = 0;
        for (String line : found.split("\r?\n")) {
            if (line.trim().isEmpty()) {
                continue;
            }
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("SourceText", line.trim());
            v.put("TargetText", translate(line.trim(), from, to));
            v.put("X", 0);
            v.put("Y", y);
            v.put("W", img.getWidth());
            v.put("H", img.getHeight());
            values.add(v);
            y++;
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("Value", values);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("SessionUuid", form.get("SessionUuid"));
        response.put("Source", code(from, found));
        response.put("Target", code(to, ""));
        response.put("ImageRecord", record);
        response.put("RequestId", UUID.randomUUID().toString());
        return ok(response);
    }

    private static Map<String, Object> ok(Map<String, Object> response) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ret_code", "0");
        body.put("remark", "");
        body.put("Response", response);
        return envelope(body);
    }

    private static Map<String, Object> fail(String remark) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ret_code", "-1");
        body.put("remark", remark);
        return envelope(body);
    }

    private static Map<String, Object> envelope(Map<String, Object> body) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("showapi_res_error", "");
        out.put("showapi_res_id", UUID.randomUUID().toString().replace("-", ""));
        out.put("showapi_res_code", 0);
        out.put("showapi_res_body", body);
        return out;
    }

    private static String checkPair(String from, String to) {
        if (from == null || to == null || from.isEmpty() || to.isEmpty()) {
            return "Source和Target不能为空";
        }
        if (column(code(from, "")) < 0 && !"auto".equals(from)) {
            return "不支持的源语言: " + from;
        }
        if (column(code(to, "")) < 0) {
            return "不支持的目标语言: " + to;
        }
        return null;
    }

    // ---- translation ----

    /**
     * Translates text line by line with the word table. Language codes as the app sends them
     * (zh, zh-TW, en, jp, kr, fr, de, es; "auto" guesses each line's language from its script). Unknown
     * words, and text in a language the table lacks, pass through.
     */
    public static String translate(String text, String from, String to) {
        if (text == null) {
            return null;
        }
        String dst = code(to, "");
        int d = column(dst);
        String[] lines = text.split("\n", -1);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                out.append('\n');
            }
            int s = column(code(from, lines[i]));
            if (s < 0 || d < 0 || s == d) {
                out.append(lines[i]);
            } else {
                out.append(join(tokens(lines[i], s, d), dst));
            }
        }
        return out.toString();
    }

    /** Normalises the app's language codes; "auto" is guessed from the text. */
    private static String code(String lang, String text) {
        if (lang == null) {
            return "";
        }
        String l = lang.toLowerCase(Locale.ROOT);
        if (l.startsWith("zh") || l.equals("cht")) return "zh";
        if (l.equals("ja")) return "jp";
        if (l.equals("ko") || l.equals("kor")) return "kr";
        if (l.equals("fra")) return "fr";
        if (l.equals("spa")) return "es";
        if (l.equals("auto")) {
            for (int i = 0; i < text.length(); i++) {
                Character.UnicodeBlock b = Character.UnicodeBlock.of(text.charAt(i));
                if (b == Character.UnicodeBlock.HIRAGANA || b == Character.UnicodeBlock.KATAKANA) return "jp";
                if (b == Character.UnicodeBlock.HANGUL_SYLLABLES) return "kr";
            }
            for (int i = 0; i < text.length(); i++) {
                if (Character.UnicodeBlock.of(text.charAt(i)) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) return "zh";
            }
            return "en";
        }
        return l;
    }

    private static int column(String lang) {
        for (int i = 0; i < LANGS.length; i++) {
            if (LANGS[i].equals(lang)) {
                return i;
            }
        }
        return -1;
    }

    /** One piece of a translated line: a word (or phrase) or a punctuation mark. */
    private static class Piece {
        final String text;
        final boolean punct;

        Piece(String text, boolean punct) {
            this.text = text;
            this.punct = punct;
        }
    }

    private static List<Piece> tokens(String line, int s, int d) {
        List<Piece> out = new ArrayList<>();
        boolean unspaced = UNSPACED.contains(LANGS[s]);
        int i = 0;
        while (i < line.length()) {
            char c = line.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
                continue;
            }
            Matcher m = WORD.matcher(line);
            boolean latinWord = m.find(i) && m.start() == i && !isCjk(c);
            // the longest table entry starting here
            int bestLen = 0;
            String[] bestRow = null;
            for (String[] row : TABLE) {
                String key = row[s];
                if (key.isEmpty() || key.length() <= bestLen || !line.regionMatches(true, i, key, 0, key.length())) {
                    continue;
                }
                int end = i + key.length();
                // in spaced languages a phrase must end at a word boundary
                if (!unspaced && end < line.length() && Character.isLetterOrDigit(line.charAt(end)) && !isCjk(line.charAt(end))) {
                    continue;
                }
                bestLen = key.length();
                bestRow = row;
            }
            if (bestRow != null) {
                if (!bestRow[d].isEmpty()) {
                    out.add(new Piece(bestRow[d], false));
                }
                i += bestLen;
            } else if (latinWord) {
                out.add(new Piece(m.group(), false));
                i = m.end();
            } else if (Character.isLetterOrDigit(c)) {
                out.add(new Piece(String.valueOf(c), false));
                i++;
            } else {
                out.add(new Piece(String.valueOf(c), true));
                i++;
            }
        }
        return out;
    }

    private static boolean isCjk(char c) {
        Character.UnicodeBlock b = Character.UnicodeBlock.of(c);
        return b == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || b == Character.UnicodeBlock.HIRAGANA
                || b == Character.UnicodeBlock.KATAKANA;
    }

    private static final String HALF = ".,?!:;";
    private static final String FULL = "。，？！：；";
    private static final String FULL_JP = "。、？！：；";

    private static String join(List<Piece> pieces, String dst) {
        StringBuilder out = new StringBuilder();
        if (UNSPACED.contains(dst)) {
            for (Piece p : pieces) {
                if (p.punct) {
                    int k = HALF.indexOf(p.text);
                    String full = "jp".equals(dst) ? FULL_JP : FULL;
                    out.append(k >= 0 ? full.substring(k, k + 1) : p.text);
                } else {
                    if (out.length() > 0 && isLatin(out.charAt(out.length() - 1)) && isLatin(p.text.charAt(0))) {
                        out.append(' ');
                    }
                    out.append(p.text);
                }
            }
            return out.toString();
        }
        boolean sentenceStart = true;
        for (Piece p : pieces) {
            if (p.punct) {
                int k = Math.max(FULL.indexOf(p.text), FULL_JP.indexOf(p.text));
                String mark = k >= 0 ? HALF.substring(k, k + 1) : p.text;
                out.append(mark);
                if (".?!".contains(mark)) {
                    sentenceStart = true;
                }
            } else {
                if (out.length() > 0) {
                    out.append(' ');
                }
                String w = p.text;
                if (sentenceStart && !"kr".equals(dst)) {
                    w = w.substring(0, 1).toUpperCase(Locale.ROOT) + w.substring(1);
                }
                sentenceStart = false;
                out.append(w);
            }
        }
        return out.toString();
    }

    private static boolean isLatin(char c) {
        return c < 0x2E80 && Character.isLetterOrDigit(c);
    }

    // ---- request helpers ----

    /** The text of the QR code (or barcode) in the picture, or null when it carries none. */
    static String readQr(BufferedImage img) {
        try {
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            int w = img.getWidth();
            int h = img.getHeight();
            int[] pixels = img.getRGB(0, 0, w, h, null, 0, w);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
            return new MultiFormatReader().decode(bitmap, hints).getText();
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] decodeBase64(String data) {
        if (data == null) {
            return null;
        }
        try {
            return Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

}
