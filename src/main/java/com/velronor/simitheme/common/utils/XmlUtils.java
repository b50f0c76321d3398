/*
 * Reads and rewrites a theme's description XML using Android's pull parser and serializer.
 * parseConfig walks the parser events once: it creates the HwTheme at the root start tag, then
 * hands each later start tag to setField, which reads that element's text into the matching
 * setter. pullSetConfig takes the current theme folder from SharedPreferencesUtil and reuses
 * parseConfig so existing values survive. It then builds the whole document in memory before
 * opening the file, so a serialization error leaves the old file untouched.
 */
package com.velronor.simitheme.common.utils;

import android.util.Xml;

import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.ui.bean.HwTheme;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * 功能描述：主题描述文件 description.xml 读写。The file has a root element HwTheme whose child
 * elements title, title-cn, author, designer, screen, version, font, font-cn, briefinfo and time
 * each hold one value as text.
 */
public class XmlUtils {

    private static final String TAG_ROOT = "HwTheme";
    private static final String TAG_TITLE = "title";
    private static final String TAG_TITLE_CN = "title-cn";
    private static final String TAG_AUTHOR = "author";
    private static final String TAG_DESIGNER = "designer";
    private static final String TAG_SCREEN = "screen";
    private static final String TAG_VERSION = "version";
    private static final String TAG_FONT = "font";
    private static final String TAG_FONT_CN = "font-cn";
    private static final String TAG_BRIEFINFO = "briefinfo";
    private static final String TAG_TIME = "time";

    /**
     * 功能描述：读取主题目录下的 description.xml. Null when the file is missing, cannot be parsed
     * or has no HwTheme element. Child elements that are absent stay null.
     */
    public static HwTheme parseConfig(String themeDir) {
        File configFile = new File(themeDir, AppConstant.BaseDescription);
        // A missing path, or a directory with that name, returns null before any stream is opened.
        if (!RxFileUtils.isFile(configFile)) {
            return null;
        }
        HwTheme hwTheme = null;
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(configFile);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    // A second HwTheme start tag would replace the object and drop the fields read
                    // so far.
                    if (TAG_ROOT.equals(name)) {
                        hwTheme = new HwTheme();
                    } else if (hwTheme != null) {
                        // nextText leaves the parser on the element's end tag, and the next()
                        // below moves past it. It throws if the element holds child elements,
                        // which ends the parse with null.
                        setField(hwTheme, name, parser);
                    }
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any read or parse error throws away a partly filled object, so callers get null
            // rather than half a theme.
            hwTheme = null;
        } finally {
            RxFileUtils.closeIO(inputStream);
        }
        return hwTheme;
    }

    /**
     * Names not in the tag list change nothing and leave the parser at the start tag.
     */
    private static void setField(HwTheme hwTheme, String name, XmlPullParser parser) throws Exception {
        if (TAG_TITLE.equals(name)) {
            hwTheme.setTitle(parser.nextText());
        } else if (TAG_TITLE_CN.equals(name)) {
            hwTheme.setTitle_cn(parser.nextText());
        } else if (TAG_AUTHOR.equals(name)) {
            hwTheme.setAuthor(parser.nextText());
        } else if (TAG_DESIGNER.equals(name)) {
            hwTheme.setDesigner(parser.nextText());
        } else if (TAG_SCREEN.equals(name)) {
            hwTheme.setScreen(parser.nextText());
        } else if (TAG_VERSION.equals(name)) {
            hwTheme.setVersion(parser.nextText());
        } else if (TAG_FONT.equals(name)) {
            hwTheme.setFont(parser.nextText());
        } else if (TAG_FONT_CN.equals(name)) {
            hwTheme.setFont_cn(parser.nextText());
        } else if (TAG_BRIEFINFO.equals(name)) {
            hwTheme.setBriefinfo(parser.nextText());
        } else if (TAG_TIME.equals(name)) {
            hwTheme.setTime(parser.nextText());
        }
    }

    /**
     * 功能描述：写当前主题的 description.xml. The fields already in the file are kept; the name
     * becomes title and title_cn, and time becomes now as yyyy-MM-dd HH:mm:ss.
     */
    public static void pullSetConfig(String themeName) {
        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        HwTheme hwTheme = parseConfig(currentThemePath);
        // When the file is missing or unreadable, only title, title_cn and time are set, and
        // writeTag writes the other seven as empty elements.
        if (hwTheme == null) {
            hwTheme = new HwTheme();
        }
        // This constructor uses the device's default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        hwTheme.setTitle(themeName).setTitle_cn(themeName).setTime(formatter.format(new Date()));
        LogUtils.logd("-- pullSetConfig:" + hwTheme.toString());

        FileOutputStream fileOutputStream = null;
        try {
            // The document is built in a StringWriter so the target file is opened only after all
            // ten tags are serialized.
            StringWriter stringWriter = new StringWriter();
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(stringWriter);
            // Writes an XML declaration with encoding UTF-8 and standalone set to yes.
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", TAG_ROOT);
            // Tags are written in a fixed order, but parseConfig matches by name, so order does
            // not matter when reading back.
            writeTag(serializer, TAG_TITLE, hwTheme.getTitle());
            writeTag(serializer, TAG_TITLE_CN, hwTheme.getTitle_cn());
            writeTag(serializer, TAG_AUTHOR, hwTheme.getAuthor());
            writeTag(serializer, TAG_DESIGNER, hwTheme.getDesigner());
            writeTag(serializer, TAG_SCREEN, hwTheme.getScreen());
            writeTag(serializer, TAG_VERSION, hwTheme.getVersion());
            writeTag(serializer, TAG_FONT, hwTheme.getFont());
            writeTag(serializer, TAG_FONT_CN, hwTheme.getFont_cn());
            writeTag(serializer, TAG_BRIEFINFO, hwTheme.getBriefinfo());
            writeTag(serializer, TAG_TIME, hwTheme.getTime());
            serializer.endTag("", TAG_ROOT);
            serializer.endDocument();

            // Opening the stream replaces the file's previous contents. If the theme folder does
            // not exist, opening throws and nothing is written.
            fileOutputStream = new FileOutputStream(new File(currentThemePath, AppConstant.BaseDescription));
            // The bytes are encoded in UTF-8 to match the declared encoding.
            fileOutputStream.write(stringWriter.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            // Errors are only printed, so callers of this void method cannot tell whether the
            // write succeeded.
            e.printStackTrace();
        } finally {
            RxFileUtils.closeIO(fileOutputStream);
        }
    }

    /**
     * An unset field is written as an empty element.
     */
    private static void writeTag(XmlSerializer serializer, String tag, String text) throws Exception {
        serializer.startTag("", tag);
        // serializer.text escapes markup characters such as < and &, so values read back
        // literally.
        serializer.text(text == null ? "" : text);
        serializer.endTag("", tag);
    }
}
