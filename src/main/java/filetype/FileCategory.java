/*
 * Contract for a file-name test paired with a drawable resource id.
 */
package filetype;

import java.io.Serializable;

public interface FileCategory extends Serializable {
   boolean matchesType(String fileName);

   int getIconRes();
}
