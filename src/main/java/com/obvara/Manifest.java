package com.obvara;

public final class Manifest {
    public static final class permission {
        /**
          * The permission name for binding GetuiService.
          */
        public static final String obvara = "getui.permission.GetuiService.com.obvara";
    }
}
