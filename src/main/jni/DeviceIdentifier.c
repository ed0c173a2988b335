/* The game's JNI code behind DeviceIdentifier.nativeGetMacAddress. */
#include <jni.h>
#include <ifaddrs.h>
#include <net/if.h>
#include <netpacket/packet.h>
#include <stdio.h>

/* The hardware address of the first interface that is up and not loopback, as "aa:bb:cc:dd:ee:ff";
 * null where there is none. */
JNIEXPORT jstring JNICALL Java_org_cocos2dx_lua_DeviceIdentifier_nativeGetMacAddress(JNIEnv *env, jclass clazz) {
    struct ifaddrs *list, *it;
    char mac[18] = "";
    if (getifaddrs(&list) != 0) {
        return NULL;
    }
    for (it = list; it != NULL && mac[0] == '\0'; it = it->ifa_next) {
        if (it->ifa_addr == NULL || it->ifa_addr->sa_family != AF_PACKET
                || !(it->ifa_flags & IFF_UP) || (it->ifa_flags & IFF_LOOPBACK)) {
            continue;
        }
        struct sockaddr_ll *link = (struct sockaddr_ll *) it->ifa_addr;
        if (link->sll_halen == 6) {
            unsigned char *a = link->sll_addr;
            snprintf(mac, sizeof mac, "%02x:%02x:%02x:%02x:%02x:%02x", a[0], a[1], a[2], a[3], a[4], a[5]);
        }
    }
    freeifaddrs(list);
    return mac[0] == '\0' ? NULL : (*env)->NewStringUTF(env, mac);
}
