/* Part of the stand-in server (see StubServer): the calls of the shared core (index, wiki home, demands, login, register, codes, messages, time, pages). */
package mbserver;

class CoreApi {
    static void register(StubServer s) {
    }
}
