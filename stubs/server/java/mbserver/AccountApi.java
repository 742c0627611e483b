/* Part of the stand-in server (see StubServer): the calls of settings, profile, feedback and contacts. */
package mbserver;

class AccountApi {
    static void register(StubServer s) {
    }
}
