package iec.animalescape.noncn;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int icon=0x7f020001;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int animalescape=0x7f040000;
        public static final int catchid=0x7f040001;
        public static final int click=0x7f040002;
        public static final int hold=0x7f040003;
        public static final int reject=0x7f040004;
        public static final int shoot=0x7f040005;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int exit_str=0x7f050002;
        public static final int hello=0x7f050000;
        public static final int no=0x7f050004;
        public static final int yes=0x7f050003;
    }
}
