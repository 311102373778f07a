/*
 * Stand-in for libEnSDK, the native SPA packet builder behind SendSpa.sendSPAPacket().
 * The real library is not part of the project; this one builds a plain knock packet
 * from the fields SendSpa sets:
 *   "SPA1:<nonce>:<unix time>:<access_str>:<digest>"
 * where digest is the 64-bit FNV-1a hash (hex) of passwd_str:nonce:time:access_str.
 * The controller stand-in (stubs/controller) checks it with the same rule.
 */
#include <jni.h>
#include <stdio.h>
#include <stdint.h>
#include <string.h>
#include <stdlib.h>
#include <time.h>

static const char *field(JNIEnv *env, jobject self, const char *name, jstring *out) {
    jclass cls = (*env)->GetObjectClass(env, self);
    jfieldID id = (*env)->GetFieldID(env, cls, name, "Ljava/lang/String;");
    *out = (jstring) (*env)->GetObjectField(env, self, id);
    return *out ? (*env)->GetStringUTFChars(env, *out, NULL) : NULL;
}

static uint64_t fnv1a(uint64_t h, const char *s) {
    for (; *s; s++) { h ^= (unsigned char) *s; h *= 1099511628211ULL; }
    return h;
}

JNIEXPORT jstring JNICALL
Java_com_Telnelio_TunnelSdk_utils_tool_SendSpa_sendSPAPacket(JNIEnv *env, jobject self) {
    jstring jpass, jaccess;
    const char *pass = field(env, self, "passwd_str", &jpass);
    const char *access = field(env, self, "access_str", &jaccess);
    if (!pass || !access) {
        if (pass) (*env)->ReleaseStringUTFChars(env, jpass, pass);
        if (access) (*env)->ReleaseStringUTFChars(env, jaccess, access);
        return NULL;
    }
    char nonce[17], stamp[24], digest[17];
    snprintf(nonce, sizeof nonce, "%08x%08x", (unsigned) rand(), (unsigned) (rand() ^ time(NULL)));
    snprintf(stamp, sizeof stamp, "%ld", (long) time(NULL));
    uint64_t h = 14695981039346656037ULL;
    h = fnv1a(h, pass); h = fnv1a(h, ":"); h = fnv1a(h, nonce); h = fnv1a(h, ":");
    h = fnv1a(h, stamp); h = fnv1a(h, ":"); h = fnv1a(h, access);
    snprintf(digest, sizeof digest, "%016llx", (unsigned long long) h);
    size_t n = strlen(access) + 80;
    char *packet = malloc(n);
    snprintf(packet, n, "SPA1:%s:%s:%s:%s", nonce, stamp, access, digest);
    jstring result = (*env)->NewStringUTF(env, packet);
    free(packet);
    (*env)->ReleaseStringUTFChars(env, jpass, pass);
    (*env)->ReleaseStringUTFChars(env, jaccess, access);
    return result;
}
