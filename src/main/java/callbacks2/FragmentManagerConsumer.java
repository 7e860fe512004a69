/*
 * Forwards four kinds of callback payload to a FragmentManager, choosing the branch by the kind
 * fixed at construction: 0 casts a Configuration and calls i(), 1 reads an Integer level and calls
 * m() for one level only, 2 reads a multi-window info and calls n(), and any other kind reads a
 * picture-in-picture info and calls s().
 */
package callbacks2;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

public final class FragmentManagerConsumer implements Consumer {
        public final int kind;
        public final FragmentManager manager;

        public FragmentManagerConsumer(FragmentManager fragmentManager, int i) {
            this.kind = i;
            this.manager = fragmentManager;
        }

        @Override // androidx.core.util.Consumer
        public final void accept(Object obj) {
            switch (this.kind) {
                case 0:
                    Configuration configuration = (Configuration) obj;
                    this.manager.i();
                    break;
                case 1:
                    // Worked values: a level of 60 does nothing, and only 80 reaches m(). A null
                    // Integer throws NullPointerException on unboxing.
                    Integer level = (Integer) obj;
                    // 80 is the "trim memory complete" level.
                    if (level.intValue() == 80) {
                        this.manager.m();
                    }
                    break;
                case 2:
                    boolean inMultiWindowMode = ((MultiWindowModeChangedInfo) obj).a;
                    this.manager.n();
                    break;
                default:
                    boolean inPictureInPictureMode = ((PictureInPictureModeChangedInfo) obj).a;
                    this.manager.s();
                    break;
            }
        }
    }
