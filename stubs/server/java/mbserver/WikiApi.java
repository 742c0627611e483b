/* Part of the stand-in server (see StubServer): the calls of the molecule data sections and collections of the wiki. */
package mbserver;

class WikiApi {
    static void register(StubServer s) {
    }
}
