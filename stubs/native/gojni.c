/*
 * Stand-in for the gomobile library gojni behind sand.Sand (no source or build of it is
 * available). It implements the natives the app reaches: _init (nothing to set up) and
 * getTransKey, which gives the upper-case hex of the 8-byte FNV-1a hash of its inputs joined by
 * '|' (a stable key per device and reader, with no secret in it).
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_sand_Sand__1init(JNIEnv *env, jclass c) {
}

static unsigned long long mix(JNIEnv *env, unsigned long long h, jstring s) {
    if (s == NULL) {
        return h;
    }
    const char *in = (*env)->GetStringUTFChars(env, s, NULL);
    for (const unsigned char *p = (const unsigned char *) in; *p; p++) {
        h = (h ^ *p) * 1099511628211ULL;
    }
    (*env)->ReleaseStringUTFChars(env, s, in);
    return (h ^ '|') * 1099511628211ULL;
}

JNIEXPORT jstring JNICALL Java_sand_Sand_getTransKey(JNIEnv *env, jclass c, jstring mark, jstring key,
                                                     jstring src, jstring part1, jstring part2, jstring part3) {
    unsigned long long h = 1469598103934665603ULL;
    jstring all[] = {mark, key, src, part1, part2, part3};
    for (int i = 0; i < 6; i++) {
        h = mix(env, h, all[i]);
    }
    char buf[17];
    snprintf(buf, sizeof buf, "%016llX", h);
    return (*env)->NewStringUTF(env, buf);
}
