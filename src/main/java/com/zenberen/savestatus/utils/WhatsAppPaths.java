/*
 * Holds fixed absolute folder paths under the primary external storage root, plus lists of file
 * extensions for grouping files by kind. Each path is built once, when the class loads, by
 * appending a relative folder to Environment.getExternalStorageDirectory(), so a later change of
 * storage root is not picked up. mediaFoldersToScan gathers nine of these folders. The extension
 * lists hold lowercase names with no leading dot.
 */
package com.zenberen.savestatus.utils;

import android.os.Environment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class to hold all the whatsapp paths
 */

public class WhatsAppPaths {
  /**
   * The Sent path below lies inside this folder, so a recursive walk from here also covers sent
   * videos; the same holds for the images, audio, documents and animated gifs folders.
   */
  public static final String whatsAppVideo = Environment.getExternalStorageDirectory().getAbsolutePath()
    + "/WhatsApp/Media/WhatsApp Video";
  public static final String whatsAppVideoSent = Environment.getExternalStorageDirectory().getAbsolutePath()
    + "/WhatsApp/Media/WhatsApp Video/Sent";
  public static final String whatsAppImagesSent =
    Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Images/Sent";
  public static final String whatsAppImages = Environment.getExternalStorageDirectory().getAbsolutePath()
    + "/WhatsApp/Media/WhatsApp Images";
  public static final String whatsAppAudio = Environment.getExternalStorageDirectory().getAbsolutePath()
    + "/WhatsApp/Media/WhatsApp Audio";
  public static final String whatsAppAudioSent = Environment.getExternalStorageDirectory().getAbsolutePath()
    + "/WhatsApp/Media/WhatsApp Audio/Sent";
  public static final String whatsAppVoiceNotes = Environment.getExternalStorageDirectory().getAbsolutePath()
    + "/WhatsApp/Media/WhatsApp Voice Notes";
  public static final String whatsAppStickers = Environment.getExternalStorageDirectory().getAbsolutePath()
    + "/WhatsApp/Media/WhatsApp Stickers";
  public static final String whatsAppDocuments = Environment.getExternalStorageDirectory().getAbsolutePath()
    + "/WhatsApp/Media/WhatsApp Documents";
  public static final String whatsAppDocumentsSent = Environment.getExternalStorageDirectory().getAbsolutePath()
    + "/WhatsApp/Media/WhatsApp Documents/Sent";
  public static final String whatsAppAnimatedGifs = Environment.getExternalStorageDirectory().getAbsolutePath()
    + "/WhatsApp/Media/WhatsApp Animated Gifs";
  public static final String whatsAppAnimatedGifsSent = Environment.getExternalStorageDirectory().getAbsolutePath()
    + "/WhatsApp/Media/WhatsApp Animated Gifs/Sent";
  public static final String whatsAppWallpaper = Environment.getExternalStorageDirectory().getAbsolutePath()
    + "/WhatsApp/Media/WallPaper";
  public static final String whatsAppProfilePhotos = Environment.getExternalStorageDirectory().getAbsolutePath()
    + "/WhatsApp/Media/WhatsApp Profile Photos";
  /**
   * Databases sits directly under the root rather than under Media, unlike the other folders here.
   */
  public static final String whatsAppDatabases = Environment.getExternalStorageDirectory().getAbsolutePath()
    + "/WhatsApp/Databases";
  /**
   * The folder name starts with a dot, which hides it by default on Unix-like file systems and in
   * many file browsers.
   */
  public static final String whatsAppStatuses = Environment.getExternalStorageDirectory().getAbsolutePath()
    + "/WhatsApp/Media/.Statuses";
  /**
   * Every other path is this string plus a suffix, though each field asks for the storage
   * directory on its own.
   */
  public static final String whatsAppRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp";

  /**
   * Nine folders. The Sent, profile photo and status folders are left out, and the Sent folders
   * are inside listed ones anyway. Wrapping the list in a new ArrayList makes it mutable even
   * though the field is final.
   */
  public static final List<String> mediaFoldersToScan = new ArrayList<String>(Arrays.asList(
    WhatsAppPaths.whatsAppImages,
    WhatsAppPaths.whatsAppVideo,
    WhatsAppPaths.whatsAppDatabases,
    WhatsAppPaths.whatsAppDocuments,
    WhatsAppPaths.whatsAppAnimatedGifs,
    WhatsAppPaths.whatsAppStickers,
    WhatsAppPaths.whatsAppAudio,
    WhatsAppPaths.whatsAppVoiceNotes,
    WhatsAppPaths.whatsAppWallpaper));
  public static final ArrayList<String> imageExtensions = new ArrayList<String>(
    Arrays.asList("jpeg", "jpg", "png", "bmp"));
  public static final ArrayList<String> videoExtensions = new ArrayList<String>(
    Arrays.asList("3gp", "mp4",
      "mkv"));
  public static final ArrayList<String> cryptExtensions = new ArrayList<String>(
    Arrays.asList("crypt12", "crypt13",
      "crypt14"));
  public static final ArrayList<String> documentExtensions =
    new ArrayList<String>(
      Arrays.asList("doc", "docx", "txt", "ppt", "xls", "xlsx", "pdf", "pptx"));
  /**
   * mp4 also appears in videoExtensions, so a file with that extension matches both lists.
   */
  public static final ArrayList<String> animatedExtensions =
    new ArrayList<String>(
      Arrays.asList("gif", "mp4"));
  public static final ArrayList<String> stickerExtensions =
    new ArrayList<String>(
      Arrays.asList("webp", "webp"));
  public static final ArrayList<String> audioExtensions =
    new ArrayList<String>(
      Arrays.asList("aac", "m4a", "amr", "mp3", "opus"));
  /**
   * Holds the same five entries as audioExtensions, but it is a separate list object, so editing
   * one leaves the other unchanged.
   */
  public static final ArrayList<String> voiceExtensions =
    new ArrayList<String>(
      Arrays.asList("aac", "m4a", "amr", "mp3", "opus"));
  /**
   * Holds the same four entries as imageExtensions, in a separate list.
   */
  public static final ArrayList<String> photoExtensions =
    new ArrayList<String>(
      Arrays.asList("jpeg", "jpg", "png", "bmp"));
  /**
   * Contains only audio, 3gp and document extensions. Image, mp4, mkv, gif, webp and crypt
   * extensions are absent, so a check against this list alone leaves those files out.
   */
  public static final ArrayList<String> allMediaExtensions =
    new ArrayList<String>(
      Arrays.asList("aac", "m4a", "amr", "mp3", "opus", "3gp", "doc", "docx", "txt", "ppt", "xls", "xlsx", "pdf",
        "pptx"));


}
