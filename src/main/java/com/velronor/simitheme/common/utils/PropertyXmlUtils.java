/*
 * Reads and writes a small XML settings file, named by AppConstant.BasePropertyXmlFile, inside the
 * folder of the current theme whose path comes from shared preferences. ReadThemeConfig creates
 * the file with empty values when it is missing, then parses it with the SAX handler into a
 * ThemeProperty. WriteThemeConfig reads the stored values first, overlays the non-empty fields of
 * its argument and passes the merged object to writeFile, which serializes six child elements
 * under a Property root. The element names in writeFile and in the handler must stay in step, or a
 * field is lost on the next read.
 */
package com.velronor.simitheme.common.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Xml;

import com.velronor.simitheme.app.AppConstant;
import com.velronor.simitheme.ui.bean.ThemeProperty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringWriter;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;
import org.xmlpull.v1.XmlSerializer;

/**
 * 功能描述：主题配置文件读写
 */

public class PropertyXmlUtils {

    /**
     * 功能描述：读取主题配置信息
     */
    public static ThemeProperty ReadThemeConfig() {
        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        // An unset preference gives an empty theme path, so the result then starts with
        // File.separator followed by the file name.
        String propertyXmlPath = currentThemePath + File.separator + AppConstant.BasePropertyXmlFile;
        if (!RxFileUtils.isFileExists(propertyXmlPath)) {
            // A missing file is created and seeded with six empty strings so the parse below finds
            // every element; if creation fails, nothing is written and the parse throws.
            if (RxFileUtils.createOrExistsFile(propertyXmlPath)) {
                ThemeProperty p = new ThemeProperty().setBorderClipPath("").setBorderCurrentPath("")
                        .setLockTimePath("").setIsIconEntry("").setWallpaperFullPath("").setIsStripTheme("");
                //写首次安装配置
                writeFile(propertyXmlPath, p);
            }
        }
        File configFile = new File(propertyXmlPath);
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // The handler matches localName, which a parser fills only when namespace-aware.
        factory.setNamespaceAware(true);
        SAXParser saxParser;
        ThemeProperty themeProperty = null;
        try {
            saxParser = factory.newSAXParser();
            ThemeConfigHandler themeConfigHandler = new ThemeConfigHandler();
            // The handler builds the result while parsing; it is read only after parse returns.
            saxParser.parse(configFile, themeConfigHandler);
            themeProperty = themeConfigHandler.getThemeProperty();
            LogUtils.logd("-- themeProperty:" + themeProperty.toString());
        } catch (Exception e) {
            // Any exception in this block is printed and the method returns null, which
            // WriteThemeConfig treats as having no stored config.
            e.printStackTrace();
        }
        return themeProperty;
    }

    /**
     * 功能描述：写入主题配置信息，非空字段覆盖原有配置
     */

    public static void WriteThemeConfig(ThemeProperty themeProperty) {
        String currentThemePath = SharedPreferencesUtil.getString(AppConstant.CurrentThemesNameSp, "");
        String propertyXmlPath = currentThemePath + File.separator + AppConstant.BasePropertyXmlFile;
        // Reading first also creates the file when it is missing, so the merge below usually
        // starts from six empty values.
        ThemeProperty themeConfig = ReadThemeConfig();
        if (themeConfig != null) {
            //原来不为空，逐一添加
            if (!TextUtils.isEmpty(themeProperty.getBorderClipPath())) {
                themeConfig.setBorderClipPath(themeProperty.getBorderClipPath());
            }
            if (!TextUtils.isEmpty(themeProperty.getBorderCurrentPath())) {
                themeConfig.setBorderCurrentPath(themeProperty.getBorderCurrentPath());
            }
            if (!TextUtils.isEmpty(themeProperty.getLockTimePath())) {
                themeConfig.setLockTimePath(themeProperty.getLockTimePath());
            }
            if (!TextUtils.isEmpty(themeProperty.getIsIconEntry())) {
                themeConfig.setIsIconEntry(themeProperty.getIsIconEntry());
            }
            if (!TextUtils.isEmpty(themeProperty.getWallpaperFullPath())) {
                themeConfig.setWallpaperFullPath(themeProperty.getWallpaperFullPath());
            }
            if (!TextUtils.isEmpty(themeProperty.getIsStripTheme())) {
                themeConfig.setIsStripTheme(themeProperty.getIsStripTheme());
            }
            // The merged object, not the argument, is written back.
            writeFile(propertyXmlPath, themeConfig);
        } else {
            //原来为空直接写文件
            writeFile(propertyXmlPath, themeProperty);
        }
    }

    /**
     * Builds the whole document in memory first, so the file is opened only after serialization
     * has succeeded.
     */
    private static void writeFile(String xmlPath, ThemeProperty themeProperty) {
        LogUtils.logd("-- writeFile :" + themeProperty.toString());
        StringWriter stringWriter = new StringWriter();
        try {
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(stringWriter);
            // <?xml version="1.0" encoding="UTF-8"?>
            serializer.startDocument("UTF-8", true);
            // Root element; the handler creates a new ThemeProperty when it sees this tag.
            serializer.startTag("", "Property");

            serializer.startTag("", "border-clip");
            serializer.text(themeProperty.getBorderClipPath());
            serializer.endTag("", "border-clip");

            serializer.startTag("", "border-path");
            serializer.text(themeProperty.getBorderCurrentPath());
            serializer.endTag("", "border-path");

            serializer.startTag("", "lock-time");
            serializer.text(themeProperty.getLockTimePath());
            serializer.endTag("", "lock-time");

            serializer.startTag("", "icon-entry");
            serializer.text(themeProperty.getIsIconEntry());
            serializer.endTag("", "icon-entry");

            //全屏壁纸路径
            serializer.startTag("", "wallpaper-full");
            serializer.text(themeProperty.getWallpaperFullPath());
            serializer.endTag("", "wallpaper-full");

            serializer.startTag("", "strip-theme");
            serializer.text(themeProperty.getIsStripTheme());
            serializer.endTag("", "strip-theme");

            serializer.endTag("", "Property");
            serializer.endDocument();

            // The file is written only when external storage reports MEDIA_MOUNTED; otherwise the
            // method returns with nothing saved and no error.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                // FileOutputStream truncates an existing file, so each write replaces all six
                // values.
                FileOutputStream fileOutputStream = new FileOutputStream(new File(xmlPath));
                try {
                    fileOutputStream.write(stringWriter.toString().getBytes());
                } finally {
                    // Closing in finally releases the file even when write throws; that exception
                    // then reaches the outer catch.
                    fileOutputStream.close();
                }
            }
        } catch (Exception e) {
            // Serializer and file errors are only printed, so callers get no signal that the write
            // failed.
            e.printStackTrace();
        }
    }


    //使用SAX解析xml文件
    static private class ThemeConfigHandler extends DefaultHandler {


        /**
         * Null until the Property start tag is seen; getThemeProperty returns null if the file has
         * no such element.
         */
        private ThemeProperty mThemeProperty;
        /**
         * Holds the text of the element being read; it is cleared at each start tag.
         */
        private StringBuilder mStringBuilder;

        public ThemeProperty getThemeProperty() {
            return mThemeProperty;
        }

        //接收文档的开始的通知
        @Override
        public void startDocument() throws SAXException {
            super.startDocument();
            // Created here so that characters can append from the first element on.
            mStringBuilder = new StringBuilder();
        }


        //接收元素开始的通知
        @Override
        public void startElement(String uri, String localName, String qName,
                                 Attributes attributes) throws SAXException {
            super.startElement(uri, localName, qName, attributes);
            // 判断元素名
            if (localName.equals("Property")) {
                // Each Property tag starts a fresh object, dropping any values set before it.
                mThemeProperty = new ThemeProperty();
            }
            // 遇到开始标记，重置StringBuilder
            mStringBuilder.setLength(0);
        }


        @Override
        public void endElement(String uri, String localName, String qName)
                throws SAXException {
            super.endElement(uri, localName, qName);

            // Only the six known tags are mapped; the text collected since the last start tag
            // becomes that field, and the Property end tag is ignored.
            if (localName.equals("border-clip")) {
                mThemeProperty.setBorderClipPath(mStringBuilder.toString());
            } else if (localName.equals("border-path")) {
                mThemeProperty.setBorderCurrentPath(mStringBuilder.toString());
            } else if (localName.equals("lock-time")) {
                mThemeProperty.setLockTimePath(mStringBuilder.toString());
            } else if (localName.equals("icon-entry")) {
                mThemeProperty.setIsIconEntry(mStringBuilder.toString());
            } else if (localName.equals("wallpaper-full")) {
                mThemeProperty.setWallpaperFullPath(mStringBuilder.toString());
            } else if (localName.equals("strip-theme")) {
                mThemeProperty.setIsStripTheme(mStringBuilder.toString());
            }
        }

        @Override
        public void characters(char[] ch, int start, int length)
                throws SAXException {
            // The parser may deliver one element's text in several chunks, so each chunk is
            // appended rather than assigned.
            super.characters(ch, start, length);
            // 将读取的字符数组追加到builder中
            mStringBuilder.append(ch, start, length);
        }
    }

}
