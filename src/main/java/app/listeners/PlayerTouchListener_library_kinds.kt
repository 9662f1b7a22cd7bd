// The library kind of PlayerTouchListener (screenId 2 and up), moved out verbatim: TouchDispatcher and
// TouchTarget are build names nothing identifies, and no caller builds this kind.
import app.gestures.TouchDispatcher
import app.gestures.TouchTarget
            else->{
                // Here the dispatcher's result decides whether the event is consumed.
                return TouchDispatcher.dispatch(playerActivity as TouchTarget, v, event)
            }
