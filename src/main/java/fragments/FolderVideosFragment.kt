package fragments

import androidx.fragment.app.Fragment

/**
 * A folder's videos shown over the home screen. No screen opens it in this version (folders open
 * FolderViewActivity); the home screen's back handling names it among the overlays.
 */
class FolderVideosFragment : Fragment()
