/* Part of the stand-in server (see StubServer): the calls of dictionary search and molecule pages. */
package mbserver;

class DictionaryApi {
    static void register(StubServer s) {
    }
}
