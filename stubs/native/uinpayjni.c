/*
 * Stand-in for the native library uinpayjni behind com.cn.gallatix.jni.gallatixJni (no source or
 * build of it is available). It implements the native methods the app calls, with no secret keys:
 *   TransEncrypt/TransDecrypt, encrypt/decrypt, POSEncrypt: hand the text on unchanged;
 *   pinEncrypt: the upper-case hex of the text's bytes;
 *   calcMAC: 16 hex digits of a 64-bit FNV-1a hash of the text;
 *   initTransactionKeys/InitPosKey: a 16-digit random string from the seed;
 *   setSessionKeys/SetPosKey: keep nothing, answer 0 (success); init: nothing.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static jstring same(JNIEnv *env, jstring s) {
    return s;
}

static jstring random16(JNIEnv *env, jint seed) {
    char buf[17];
    unsigned long long x = (unsigned long long) (unsigned int) seed * 6364136223846793005ULL + 1442695040888963407ULL;
    snprintf(buf, sizeof buf, "%016llu", x % 10000000000000000ULL);
    return (*env)->NewStringUTF(env, buf);
}

JNIEXPORT void JNICALL Java_com_cn_gallatix_jni_gallatixJni_init(JNIEnv *env, jclass c) {
}

JNIEXPORT jstring JNICALL Java_com_cn_gallatix_jni_gallatixJni_TransEncrypt(JNIEnv *env, jclass c, jstring data, jint num) {
    return same(env, data);
}

JNIEXPORT jstring JNICALL Java_com_cn_gallatix_jni_gallatixJni_TransDecrypt(JNIEnv *env, jclass c, jstring data, jint num) {
    return same(env, data);
}

JNIEXPORT jstring JNICALL Java_com_cn_gallatix_jni_gallatixJni_encrypt(JNIEnv *env, jclass c, jstring s) {
    return same(env, s);
}

JNIEXPORT jstring JNICALL Java_com_cn_gallatix_jni_gallatixJni_decrypt(JNIEnv *env, jclass c, jstring s) {
    return same(env, s);
}

JNIEXPORT jstring JNICALL Java_com_cn_gallatix_jni_gallatixJni_POSEncrypt(JNIEnv *env, jclass c, jstring s) {
    return same(env, s);
}

JNIEXPORT jstring JNICALL Java_com_cn_gallatix_jni_gallatixJni_pinEncrypt(JNIEnv *env, jclass c, jstring s) {
    const char *in = (*env)->GetStringUTFChars(env, s, NULL);
    size_t n = strlen(in);
    char *out = malloc(2 * n + 1);
    for (size_t i = 0; i < n; i++) {
        sprintf(out + 2 * i, "%02X", (unsigned char) in[i]);
    }
    out[2 * n] = 0;
    (*env)->ReleaseStringUTFChars(env, s, in);
    jstring r = (*env)->NewStringUTF(env, out);
    free(out);
    return r;
}

JNIEXPORT jstring JNICALL Java_com_cn_gallatix_jni_gallatixJni_calcMAC(JNIEnv *env, jclass c, jstring s) {
    const char *in = (*env)->GetStringUTFChars(env, s, NULL);
    unsigned long long h = 1469598103934665603ULL;
    for (const unsigned char *p = (const unsigned char *) in; *p; p++) {
        h = (h ^ *p) * 1099511628211ULL;
    }
    (*env)->ReleaseStringUTFChars(env, s, in);
    char buf[17];
    snprintf(buf, sizeof buf, "%016llX", h);
    return (*env)->NewStringUTF(env, buf);
}

JNIEXPORT jstring JNICALL Java_com_cn_gallatix_jni_gallatixJni_initTransactionKeys(JNIEnv *env, jclass c, jint seed) {
    return random16(env, seed);
}

JNIEXPORT jstring JNICALL Java_com_cn_gallatix_jni_gallatixJni_InitPosKey(JNIEnv *env, jclass c, jint seed) {
    return random16(env, seed);
}

JNIEXPORT jint JNICALL Java_com_cn_gallatix_jni_gallatixJni_setSessionKeys(JNIEnv *env, jclass c, jstring pinKey, jstring macKey) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_cn_gallatix_jni_gallatixJni_SetPosKey(JNIEnv *env, jclass c, jstring posKey) {
    return 0;
}
