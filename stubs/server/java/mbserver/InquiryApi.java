/* Part of the stand-in server (see StubServer): the calls of inquiries, offers and complaints. */
package mbserver;

class InquiryApi {
    static void register(StubServer s) {
    }
}
