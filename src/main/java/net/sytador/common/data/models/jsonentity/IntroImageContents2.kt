package net.sytador.common.data.models.jsonentity

import java.io.Serializable

import o4.c_2

class IntroImageContents2: Serializable {

    @c_2("ConnectUrl")
    var connectUrl: String? = null
        private set

    /**
     * The dates stay raw strings; nothing here parses or compares them.
     */
    @c_2("displayEndDate")
    var displayEndDate: String? = null
        private set

    @c_2("displayStartDate")
    var displayStartDate: String? = null
        private set

    @c_2("ExpireDate")
    var expireDate: String? = null
        private set

    @c_2("IntroImages")
    var introImages: IntroImage? = null
        private set

    /**
     * Holds the single IntroImage1 reached through introImages.
     */
    class IntroImage {
        @c_2("IntroImage1")
        var introImage1: IntroImage1? = null
            private set
    }
}
