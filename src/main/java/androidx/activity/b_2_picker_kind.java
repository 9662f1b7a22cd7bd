// The file picker's kind 24 of androidx.activity.b_2, moved verbatim beside it until the picker
// (FilePickerActivity, PickerFilter, FolderItem) is joined (not-yet in tools/sources.lists).
import com.applovin.impl.sdk.f0_2;
import com.example.videoplayer.views.activities.FilePickerActivity;
import filters.PickerFilter;
import java.io.File;
import java.util.ArrayList;
import models.FolderItem;

            case 24:
                {
                    // With a non-empty root path extra, that directory is the start and is pushed
                    // onto the navigation list. Otherwise the start is the last navigation entry,
                    // or u.s() when the list is empty.
                    FilePickerActivity activity = (FilePickerActivity) this.b;
                    String rootPath = activity.getIntent().getStringExtra(activity.rootPathKey);
                    androidx.work.u.s();
                    File startDir;
                    if ((rootPath != null && rootPath.length() != 0 ? 0 : flag) != 0) {
                        if (activity.navDataSource.isEmpty()) {
                            startDir = androidx.work.u.s();
                        } else if (activity.navDataSource.isEmpty()) {
                            startDir = androidx.work.u.s().getParentFile();
                        } else {
                            String dirPath = ((FolderItem) rb.p_2.g1(activity.navDataSource)).path;
                            startDir = new File(dirPath);
                        }
                    } else {
                        startDir = new File(rootPath);
                        ArrayList navItems = activity.navDataSource;
                        String name = startDir.getName();
                        navItems.add(new FolderItem(name, rootPath));
                    }
                    ArrayList files = androidx.work.u.x(startDir, (PickerFilter) activity.filterConfig.getValue());
                    ArrayList navItems = activity.navDataSource;
                    String path;
                    if (navItems.isEmpty()) {
                        path = startDir.getPath();
                    } else {
                        path = ((FolderItem) rb.p_2.g1(activity.navDataSource)).path;
                    }
                    activity.navDataSource = androidx.work.u.y(navItems, path, activity);
                    // The listing is handed to the activity's handler for delivery.
                    activity.handler.post(new f0_2(18, activity, files));
                    return;
                }
