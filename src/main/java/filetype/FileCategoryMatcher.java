/*
 * Classifies file names by extension and supplies an icon for each category, with one class
 * serving all categories through an int categoryId set once in the constructor. matchesType first
 * requires m_2.H0 to accept the name with ".", takes the text after the index m_2.S0 returns, and
 * compares it with the set listed for the id. getIconRes maps ids to drawables on its own, apart
 * from matching. Ids 0 to 13 have their own sets; any other id falls to the default branch, which
 * accepts only zip and rar.
 */
package filetype;

import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import ie.m_2;

import rb.Intrinsics;

/**
 * Categories overlap, so one file name can match several ids: doc and docx match ids 1 and 11, ppt
 * and pptx match 4 and 9, pdf matches 8 and 10, and zip and rar match 3 and any id outside 0 to
 * 13. A caller that stops at the first match gets a result that depends on the order in which it
 * tries ids.
 */
public final class FileCategoryMatcher implements FileCategory {

   /**
    * Only ids 2 and 3 have their own icons; ids 0, 1, 4 to 13 and every other value, negative ones
    * included, return ic_doc. Because this switch and the one in matchesType are separate, adding
    * a category means adding a case to both, or the new id silently gets the default icon and the
    * zip/rar test.
    */
   @Override
   public int getIconRes() {
      switch (this.categoryId) {
         case 0:
            return R.drawable.ic_doc;
         case 1:
            return R.drawable.ic_doc;
         case 2:
            return R.drawable.music_icon;
         case 3:
            return R.drawable.folder_zip;
         case 4:
            return R.drawable.ic_doc;
         case 5:
            return R.drawable.ic_doc;
         case 6:
            return R.drawable.ic_doc;
         case 7:
            return R.drawable.ic_doc;
         case 8:
            return R.drawable.ic_doc;
         case 9:
            return R.drawable.ic_doc;
         case 10:
            return R.drawable.ic_doc;
         case 11:
            return R.drawable.ic_doc;
         case 12:
            return R.drawable.ic_doc;
         case 13:
            return R.drawable.ic_doc;
         default:
            return R.drawable.ic_doc;
      }
   }

   /**
    * Every branch checks the argument, then returns false at once when H0 rejects the name, so
    * such a name never reaches the extension comparison. The string switches compare with
    * String.equals, so they are case-sensitive: an extension of mp3 matches id 2 but MP3 does not.
    */
   @Override
   public boolean matchesType(String fileName) {
      switch (this.categoryId) {
         case 0:
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            if (m_2.H0(fileName, ".")) {
               // extension after the last dot
               String extension = fileName.substring(m_2.S0(fileName, ".", 6) + 1);
               Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).substring(startIndex)");
               switch (extension) {
                  case "db":
                  case "dbf":
                  case "mdb":
                  case "accdb":
                  case "pdb":
                  case "sql":
                     return true;
               }
            }
            // Also reached when the extension is not in the list, so an unlisted extension and a
            // name H0 rejects both give false.
            return false;
         case 1:
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            if (m_2.H0(fileName, ".")) {
               String extension = fileName.substring(m_2.S0(fileName, ".", 6) + 1);
               Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).substring(startIndex)");
               // Only doc and docx are accepted for id 1; the same two also match id 11.
               return Intrinsics.areEqual(extension, "doc") || Intrinsics.areEqual(extension, "docx");
            }
            return false;
         case 2:
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            if (m_2.H0(fileName, ".")) {
               String extension = fileName.substring(m_2.S0(fileName, ".", 6) + 1);
               Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).substring(startIndex)");
               switch (extension) {
                  case "mp3":
                  case "wma":
                  case "mid":
                  case "flac":
                  case "ape":
                  case "m3u":
                  case "mpa":
                  case "alac":
                  case "iff":
                  case "aif":
                  case "wav":
                  case "ogg":
                  case "m4a":
                     return true;
               }
            }
            return false;
         case 3:
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            if (m_2.H0(fileName, ".")) {
               String extension = fileName.substring(m_2.S0(fileName, ".", 6) + 1);
               Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).substring(startIndex)");
               switch (extension) {
                  case "zip":
                  case "7z":
                  case "rar":
                  case "iso":
                  case "tbz2":
                  case "tgz":
                  case "tbz":
                  case "arj":
                  case "gz":
                  case "tar.gz":
                     return true;
               }
            }
            return false;
         case 4:
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            if (m_2.H0(fileName, ".")) {
               String extension = fileName.substring(m_2.S0(fileName, ".", 6) + 1);
               Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).substring(startIndex)");
               switch (extension) {
                  case "key":
                  case "dat":
                  case "vcf":
                  case "pps":
                  case "ppt":
                  case "xml":
                  case "sdf":
                  case "tax2016":
                  // tar belongs to id 4 here, not to the archive list of id 3.
                  case "tar":
                  case "keychain":
                  case "tax2017":
                  case "ged":
                  case "csv":
                  case "pptx":
                     return true;
               }
            }
            return false;
         case 5:
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            if (m_2.H0(fileName, ".")) {
               String extension = fileName.substring(m_2.S0(fileName, ".", 6) + 1);
               Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).substring(startIndex)");
               switch (extension) {
                  case "apk":
                  case "gadget":
                  case "exe":
                  case "com":
                  case "bat":
                  case "wsf":
                  case "app":
                  case "cgi":
                  case "jar":
                     return true;
               }
            }
            return false;
         case 6:
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            if (m_2.H0(fileName, ".")) {
               String extension = fileName.substring(m_2.S0(fileName, ".", 6) + 1);
               Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).substring(startIndex)");
               switch (extension) {
                  case "fnt":
                  case "fon":
                  case "otf":
                  case "ttf":
                     return true;
               }
            }
            return false;
         case 7:
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            if (m_2.H0(fileName, ".")) {
               String extension = fileName.substring(m_2.S0(fileName, ".", 6) + 1);
               // Both jpg and jpeg, and tif and tiff, are listed because each spelling is compared
               // on its own.
               Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).substring(startIndex)");
               switch (extension) {
                  case "bmp":
                  case "dds":
                  case "gif":
                  case "jpg":
                  case "png":
                  case "psd":
                  case "pspimage":
                  case "thm":
                  case "tif":
                  case "yuv":
                  case "tga":
                  case "tiff":
                  case "jpeg":
                     return true;
               }
            }
            return false;
         case 8:
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            if (m_2.H0(fileName, ".")) {
               String extension = fileName.substring(m_2.S0(fileName, ".", 6) + 1);
               Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).substring(startIndex)");
               // Accepts the lowercase and all-uppercase spellings listed here; id 10 also accepts
               // pdf, but only in lowercase, since its cases confirm with String.equals.
               return Intrinsics.areEqual(extension, "pdf") || Intrinsics.areEqual(extension, "PDF");
            }
            return false;
         case 9:
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            if (m_2.H0(fileName, ".")) {
               String extension = fileName.substring(m_2.S0(fileName, ".", 6) + 1);
               Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).substring(startIndex)");
               return Intrinsics.areEqual(extension, "ppt") || Intrinsics.areEqual(extension, "pptx");
            }
            return false;
         case 10:
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            if (m_2.H0(fileName, ".")) {
               String extension = fileName.substring(m_2.S0(fileName, ".", 6) + 1);
               Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).substring(startIndex)");
               // Switching on hashCode only narrows the candidates; each case still confirms with
               // equals, so another string whose hash collides returns false. The last label has
               // no break, but since nothing follows it, a failed check leaves the switch and
               // reaches the return false below.
               switch(extension.hashCode()) {
                  case 110817:
                     if (extension.equals("pct")) {
                        return true;
                     }
                     break;
                  case 110834:
                     if (extension.equals("pdf")) {
                        return true;
                     }
                     break;
                  case 3227675:
                     if (extension.equals("idnn")) {
                        return true;
                     }
               }
            }
            return false;
         case 11:
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            if (m_2.H0(fileName, ".")) {
               String extension = fileName.substring(m_2.S0(fileName, ".", 6) + 1);
               Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).substring(startIndex)");
               switch (extension) {
                  case "txt":
                  case "rtf":
                  case "wpd":
                  case "pages":
                  case "odt":
                  case "doc":
                  case "docx":
                  case "msg":
                  case "log":
                  case "tex":
                  case "wps":
                     return true;
               }
            }
            return false;
         case 12:
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            if (m_2.H0(fileName, ".")) {
               String extension = fileName.substring(m_2.S0(fileName, ".", 6) + 1);
               Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).substring(startIndex)");
               switch (extension) {
                  case "js":
                  case "asp":
                  case "htm":
                  case "aspx":
                  case "html":
                  case "xhtml":
                  case "css":
                  case "rss":
                  case "cfm":
                  case "csr":
                  case "dcr":
                  case "php":
                  case "cer":
                  case "jsp":
                     return true;
               }
            }
            return false;
         case 13:
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            if (m_2.H0(fileName, ".")) {
               String extension = fileName.substring(m_2.S0(fileName, ".", 6) + 1);
               Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).substring(startIndex)");
               return Intrinsics.areEqual(extension, "xls") || Intrinsics.areEqual(extension, "xlsx");
            }
            return false;
         // Reached for any id outside 0 to 13, negative values included; it accepts only zip and
         // rar, a subset of id 3.
         default:
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            if (m_2.H0(fileName, ".")) {
               String extension = fileName.substring(m_2.S0(fileName, ".", 6) + 1);
               Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).substring(startIndex)");
               return Intrinsics.areEqual(extension, "zip") || Intrinsics.areEqual(extension, "rar");
            }
            return false;
      }
   }

   /**
    * No range check is made; values outside 0 to 13 select the default branch of both methods.
    */
   public FileCategoryMatcher(int i) {
      this.categoryId = i;
   }

   /**
    * The only field, so it is the sole state carried when an instance is serialized through
    * FileCategory's Serializable contract.
    */
   public final int categoryId;
}
