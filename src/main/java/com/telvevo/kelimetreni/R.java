package com.telvevo.kelimetreni;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int a1=0x7f020000;
        public static final int a2=0x7f020001;
        public static final int b1=0x7f020002;
        public static final int b2=0x7f020003;
        public static final int backgame=0x7f020004;
        public static final int backmain=0x7f020005;
        public static final int c1=0x7f020006;
        public static final int c2=0x7f020007;
        public static final int c_1=0x7f020008;
        public static final int c_2=0x7f020009;
        public static final int d1=0x7f02000a;
        public static final int d2=0x7f02000b;
        public static final int down=0x7f02000c;
        public static final int e1=0x7f02000d;
        public static final int e2=0x7f02000e;
        public static final int f1=0x7f02000f;
        public static final int f2=0x7f020010;
        public static final int g1=0x7f020011;
        public static final int g2=0x7f020012;
        public static final int g_1=0x7f020013;
        public static final int g_2=0x7f020014;
        public static final int h1=0x7f020015;
        public static final int h2=0x7f020016;
        public static final int i1=0x7f020017;
        public static final int i2=0x7f020018;
        public static final int i_1=0x7f020019;
        public static final int i_2=0x7f02001a;
        public static final int icon=0x7f02001b;
        public static final int j1=0x7f02001c;
        public static final int j2=0x7f02001d;
        public static final int k1=0x7f02001e;
        public static final int k2=0x7f02001f;
        public static final int l1=0x7f020020;
        public static final int l2=0x7f020021;
        public static final int left=0x7f020022;
        public static final int leftdown=0x7f020023;
        public static final int leftup=0x7f020024;
        public static final int m1=0x7f020025;
        public static final int m2=0x7f020026;
        public static final int n1=0x7f020027;
        public static final int n2=0x7f020028;
        public static final int o1=0x7f020029;
        public static final int o2=0x7f02002a;
        public static final int o_1=0x7f02002b;
        public static final int o_2=0x7f02002c;
        public static final int p1=0x7f02002d;
        public static final int p2=0x7f02002e;
        public static final int r1=0x7f02002f;
        public static final int r2=0x7f020030;
        public static final int right=0x7f020031;
        public static final int rightdown=0x7f020032;
        public static final int rightup=0x7f020033;
        public static final int s1=0x7f020034;
        public static final int s2=0x7f020035;
        public static final int s_1=0x7f020036;
        public static final int s_2=0x7f020037;
        public static final int t1=0x7f020038;
        public static final int t2=0x7f020039;
        public static final int u1=0x7f02003a;
        public static final int u2=0x7f02003b;
        public static final int u_1=0x7f02003c;
        public static final int u_2=0x7f02003d;
        public static final int up=0x7f02003e;
        public static final int v1=0x7f02003f;
        public static final int v2=0x7f020040;
        public static final int y1=0x7f020041;
        public static final int y2=0x7f020042;
        public static final int z1=0x7f020043;
        public static final int z2=0x7f020044;
    }
    public static final class id {
        public static final int ListView1=0x7f050001;
        public static final int editText1=0x7f050000;
        public static final int helpBtn=0x7f050004;
        public static final int highScoresBtn=0x7f050003;
        public static final int startBtn=0x7f050002;
    }
    public static final class layout {
        public static final int help=0x7f030000;
        public static final int highscores=0x7f030001;
        public static final int main=0x7f030002;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
}
