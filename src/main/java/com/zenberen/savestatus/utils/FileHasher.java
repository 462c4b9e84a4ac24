package com.zenberen.savestatus.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A helper class to hash files to find duplicates
 */
public class FileHasher {
  private static MessageDigest sha512Digest;

  static {
    try {
      sha512Digest = MessageDigest.getInstance("SHA-512");
    } catch (NoSuchAlgorithmException e) {
      throw new RuntimeException("cannot initialize SHA-512 hash function", e);
    }
  }

  /**
   * Recursively maps the SHA-512 hash of every file below the directory
   * to the paths of the files having that hash.
   */
  public static void indexFiles(Map<String, List<String>> map, File directory) {
    // listFiles returns null for a missing or unreadable directory, which holds no files.
    File[] files = directory.listFiles();
    if (files == null) {
      return;
    }
    for (File f : files) {
      if (f.isDirectory()) {
        indexFiles(map, f);
      } else {
        try {
          FileInputStream fis = new FileInputStream(f);
          // The whole file is read into one buffer, so a file must fit in memory and under the int
          // size limit.
          byte[] data = new byte[(int) f.length()];
          fis.read(data);
          fis.close();
          // Hex without leading zeros; this is consistent across files, so equal content still
          // gives equal keys.
          String hashHex =
            new BigInteger(1, sha512Digest.digest(data)).toString(16);
          List<String> hashList = map.get(hashHex);
          if (hashList == null)
            hashList = new LinkedList<String>();
          hashList.add(f.getAbsolutePath());
          map.put(hashHex, hashList);
        } catch (IOException e) {
          // One unreadable file aborts the whole indexing run.
          throw new RuntimeException("cannot read file " + f.getAbsolutePath(),
            e);
        }
      }
    }
  }
}
