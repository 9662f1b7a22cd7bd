// Modes 8 and 9 once merged into app/adapters/VideoSortComparator.java: comparators of a
// player-overlay and a code-block library's internal types that nothing here identifies; only
// modes 0 to 4 sort videos. Moved here verbatim, out of the build.
import blocks.ProgressLoopBlock;
import elements.Element;
import player.FloatingWindowHost;
import player.PlayerDelayedAction;
            case 8:
                return Comparisons.compare(((ProgressLoopBlock) (Element) obj).getName(), ((ProgressLoopBlock) (Element) obj2).getName());
            case 9:
                // A null result counts as equal.
                Integer result = PlayerDelayedAction.compare((FloatingWindowHost) obj, (FloatingWindowHost) obj2);
                if (result != null) {
                    return result.intValue();
                }
                return 0;
