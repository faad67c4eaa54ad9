/* Stand-in for the game's native library libcocos2dcpp.so (the engine is not rebuilt): empty, so that
   Archery's System.loadLibrary("cocos2dcpp") finds it. */
