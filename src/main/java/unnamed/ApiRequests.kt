package unnamed

import org.json.JSONException
import org.json.JSONObject

class ApiRequests : BaseRequest() {
    private val endpointAA: String = StringDecoder.decode("")
    private val endpointA: String = StringDecoder.decode("")
    private val endpointB: String = StringDecoder.decode("")
    private val endpointC: String = StringDecoder.decode("")
    private val endpointD: String = StringDecoder.decode("")
    private val endpointE: String = StringDecoder.decode("")
    private val endpointF: String = StringDecoder.decode("")
    private val endpointG: String = StringDecoder.decode("")
    private val endpointH: String = StringDecoder.decode("")
    private val endpointK: String = StringDecoder.decode("")
    private val endpointJ: String = StringDecoder.decode("")
    private val endpointP: String = StringDecoder.decode("")
    private val endpointL: String = StringDecoder.decode("")
    private val endpointM: String = StringDecoder.decode("")
    private val endpointN: String = StringDecoder.decode("")
    private var endpointO: String = StringDecoder.decode("")
    private val endpointI: String = StringDecoder.decode("")
    private val endpointQ: String = StringDecoder.decode("")
    private val endpointAC: String = StringDecoder.decode("")
    private val endpointAU: String = StringDecoder.decode("")
    private val endpointD2: String = StringDecoder.decode("")
    private val endpointT: String = StringDecoder.decode("")
    private val endpointS: String = StringDecoder.decode("")
    private val endpointAK: String = StringDecoder.decode("")
    private val endpointBW: String = StringDecoder.decode("")
    private val endpointBC: String = StringDecoder.decode("")
    private val endpointBF: String = StringDecoder.decode("")
    private val endpointBG: String = StringDecoder.decode("")
    private val endpointBH: String = StringDecoder.decode("")
    private val endpointBI: String = StringDecoder.decode("")
    private val endpointBJ: String = StringDecoder.decode("")
    private val endpointBK: String = StringDecoder.decode("")
    private val endpointBL: String = StringDecoder.decode("")
    private val endpointBM: String = StringDecoder.decode("")
    private val endpointBN: String = StringDecoder.decode("")
    private val endpointBO: String = StringDecoder.decode("")
    private val endpointBP: String = StringDecoder.decode("")
    private val endpointBQ: String = StringDecoder.decode("")
    private val endpointBR: String = StringDecoder.decode("")
    private val endpointBS: String = StringDecoder.decode("")
    private val endpointBT: String = StringDecoder.decode("")
    private val endpointBU: String = StringDecoder.decode("")
    private val endpointBV: String = StringDecoder.decode("")
    private val endpointBX: String = StringDecoder.decode("")
    private val endpointBY: String = StringDecoder.decode("")
    private val endpointBZ: String = StringDecoder.decode("")
    private val endpointCA: String = StringDecoder.decode("")
    private val endpointCB: String = StringDecoder.decode("")
    private val endpointCC: String = StringDecoder.decode("")
    private val endpointCD: String = StringDecoder.decode("")
    private val endpointCE: String = StringDecoder.decode("")
    private val endpointCF: String = StringDecoder.decode("")
    private val endpointCG: String = StringDecoder.decode("")
    private val endpointCH: String = StringDecoder.decode("")
    private val endpointCI: String = StringDecoder.decode("")
    private val endpointCJ: String = StringDecoder.decode("")
    private val endpointCK: String = StringDecoder.decode("")
    private val endpointCL: String = StringDecoder.decode("")
    private val endpointCM: String = StringDecoder.decode("")
    private val endpointCN: String = StringDecoder.decode("")
    private val endpointCO: String = StringDecoder.decode("")
    private val endpointCP: String = StringDecoder.decode("")
    private val endpointCQ: String = StringDecoder.decode("")
    private val endpointCR: String = StringDecoder.decode("")
    private val endpointCS: String = StringDecoder.decode("")
    private val endpointCT: String = StringDecoder.decode("")
    private val endpointCU: String = StringDecoder.decode("")
    private val endpointCV: String = StringDecoder.decode("")
    private val endpointCW: String = StringDecoder.decode("")
    private val endpointCX: String = StringDecoder.decode("")
    private val endpointCY: String = StringDecoder.decode("")
    private val endpointCZ: String = StringDecoder.decode("")
    private val endpointDA: String = StringDecoder.decode("")
    private val endpointDB: String = StringDecoder.decode("")
    private val endpointDC: String = StringDecoder.decode("")
    private val endpointDD: String = StringDecoder.decode("")
    private val endpointDE: String = StringDecoder.decode("")
    private val endpointDF: String = StringDecoder.decode("")
    private val endpointDG: String = StringDecoder.decode("")
    private val endpointDH: String = StringDecoder.decode("")
    private val endpointDI: String = StringDecoder.decode("")
    private val endpointDJ: String = StringDecoder.decode("")
    private val endpointDK: String = StringDecoder.decode("")
    private val endpointDL: String = StringDecoder.decode("")
    private val endpointDM: String = StringDecoder.decode("")
    private val endpointDN: String = StringDecoder.decode("")
    private val endpointDO: String = StringDecoder.decode("")
    private val endpointDP: String = StringDecoder.decode("")
    private val endpointDQ: String = StringDecoder.decode("")
    private val endpointDR: String = StringDecoder.decode("")
    private val endpointDS: String = StringDecoder.decode("")
    private val endpointDT: String = StringDecoder.decode("")
    private val endpointDU: String = StringDecoder.decode("")
    private val endpointDV: String = StringDecoder.decode("")
    private val endpointDW: String = StringDecoder.decode("")
    private val endpointDX: String = StringDecoder.decode("")
    private val endpointDY: String = StringDecoder.decode("")
    private val endpointDZ: String = StringDecoder.decode("")
    private val endpointEA: String = StringDecoder.decode("")

    // Builds a request for the given path, using an empty body when none is given.
    private fun sendRequest(
        path: String,
        data: JSONObject? = null,
        listener: RequestTypes.Callback2,
        flag: Boolean = true
    ) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(path))
            .withExtras(if (data == null) JSONObject() else data)
        builder.setListener(listener)
        enqueue(builder, flag)
    }

    fun callEndpointCT(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointCT)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointT(listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointT)).withExtras(JSONObject())
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointBU(data: JSONObject, listener: RequestTypes.Callback2) {
        sendRequest(endpointBU, data, listener)
    }

    fun callEndpointCY(data: JSONObject, listener: RequestTypes.Callback2) {
        sendRequest(endpointCY, data, listener)
    }

    fun callEndpointN(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointN)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointBR(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointBR)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointCB(data: JSONObject, listener: RequestTypes.Callback2) {
        sendRequest(endpointCB, data, listener)
    }

    fun callEndpointCO(listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointCO)).withExtras(JSONObject())
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointCJ(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointCJ)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    @Throws(JSONException::class)
    fun callEndpointA(value: Int = 0, listener: RequestTypes.Callback2) {
        val data = JSONObject()
        data.put(StringDecoder.decode(""), value)
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointA)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointAC(listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointAC)).withExtras(JSONObject())
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointDO(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(servicePath(StringDecoder.decode(""),
            endpointDO)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointDR(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(servicePath(StringDecoder.decode(""),
            endpointDR)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointCK(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointCK)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointDM(data: JSONObject, listener: RequestTypes.Callback2) {
        sendRequest(endpointDM, data, listener)
    }

    fun callEndpointBS(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointBS)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointCL(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointCL)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointBL(listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointBL)).withExtras(JSONObject())
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointDB(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(servicePath(StringDecoder.decode(""),
            endpointDB)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointBI(listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointBI)).withExtras(JSONObject())
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointAA(listener: RequestTypes.Callback2) {
        val data = JSONObject()
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointAA)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointJ(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointJ)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointS(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointS)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointP(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointP)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointBG(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(servicePath(StringDecoder.decode(""),
            endpointBG)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointBN(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointBN)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointCV(data: JSONObject, listener: RequestTypes.Callback2) {
        sendRequest(endpointCV, data, listener)
    }

    fun callEndpointCQ(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointCQ)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointCR(listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointCR)).withExtras(JSONObject())
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointCW(data: JSONObject, listener: RequestTypes.Callback2) {
        sendRequest(endpointCW, data, listener)
    }

    fun callEndpointDI(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointDI)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointCZ(listener: RequestTypes.Callback2) {
        sendRequest(endpointCZ, null, listener)
    }

    fun callEndpointCC(data: JSONObject, listener: RequestTypes.Callback2) {
        sendRequest(endpointCC, data, listener)
    }

    fun callEndpointAU(listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointAU)).withExtras(JSONObject())
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointCA(data: JSONObject, listener: RequestTypes.Callback2) {
        sendRequest(endpointCA, data, listener)
    }

    fun callEndpointBH(listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointBH)).withExtras(JSONObject())
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointBQ(listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointBQ)).withExtras(JSONObject())
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointBFOrDC(data: JSONObject, listener: RequestTypes.Callback2) {
        // The path depends on a global switch.
        val path = if (FeatureSwitch.instance.isEnabled()) endpointDC else endpointBF
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(servicePath(StringDecoder.decode(""),
            path)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointDU(listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(servicePath(StringDecoder.decode(""),
            endpointDU)).withExtras(JSONObject())
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointDL(data: JSONObject, listener: RequestTypes.Callback2) {
        sendRequest(endpointDL, data, listener)
    }

    fun callEndpointD2(listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointD2)).withExtras(JSONObject())
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointBV(data: JSONObject, listener: RequestTypes.Callback2) {
        sendRequest(endpointBV, data, listener)
    }

    fun callEndpointDF(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(servicePath(StringDecoder.decode(""),
            endpointDF)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointDD(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(servicePath(StringDecoder.decode(""),
            endpointDD)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun fetchEndpointBL(listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointBL)).withExtras(JSONObject())
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointCM(listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointCM)).withExtras(JSONObject())
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointDA(listener: RequestTypes.Callback2) {
        sendRequest(endpointDA, null, listener)
    }

    fun callEndpointBJ(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointBJ)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointQ(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointQ)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointD(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointD)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointDG(listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(servicePath(StringDecoder.decode(""),
            endpointDG)).withExtras(JSONObject())
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointO(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointO)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointDY(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(servicePath(StringDecoder.decode(""),
            endpointDY)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callPath(data: JSONObject, path: String, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(path)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointDT(listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(servicePath(StringDecoder.decode(""),
            endpointDT)).withExtras(JSONObject())
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointDS(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(servicePath(StringDecoder.decode(""),
            endpointDS)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    @Throws(JSONException::class)
    fun callEndpointB(value: Int = 0, listener: RequestTypes.Callback2) {
        val data = JSONObject()
        data.put(StringDecoder.decode(""), value)
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointB)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointCX(data: JSONObject, listener: RequestTypes.Callback2) {
        sendRequest(endpointCX, data, listener)
    }

    fun callEndpointCG(listener: RequestTypes.Callback2) {
        sendRequest(endpointCG, null, listener)
    }

    fun callEndpointI(listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointI)).withExtras(JSONObject())
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointK(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointK)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointEA(data: JSONObject, listener: RequestTypes.Callback2) {
        sendRequest(endpointEA, data, listener)
    }

    override fun getEndpoint(): String {
        return StringDecoder.decode("")
    }

    fun callEndpointDE(listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(servicePath(StringDecoder.decode(""),
            endpointDE)).withExtras(JSONObject())
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointDX(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointDX)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointCE(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointCE)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointBY(listener: RequestTypes.Callback2) {
        sendRequest(endpointBY, null, listener)
    }

    fun callEndpointCS(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointCS)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointBZ(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointBZ)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointF(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointF)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointM(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointM)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointCN(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointCN)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun fetchEndpointI(listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointI)).withExtras(JSONObject())
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointDK(data: JSONObject, listener: RequestTypes.Callback2) {
        sendRequest(endpointDK, data, listener)
    }

    fun callEndpointDV(data: JSONObject, listener: RequestTypes.Callback2) {
        sendRequest(endpointDV, data, listener)
    }

    fun callEndpointL(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointL)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointCF(data: JSONObject, listener: RequestTypes.Callback2) {
        sendRequest(endpointCF, data, listener)
    }

    fun callEndpointCU(listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointCU)).withExtras(JSONObject())
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointBP(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointBP)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointDW(data: JSONObject, listener: RequestTypes.Callback2) {
        sendRequest(endpointDW, data, listener)
    }

    fun callEndpointBT(listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(servicePath(StringDecoder.decode(""),
            endpointBT)).withExtras(JSONObject())
        builder.setListener(listener)
        enqueue(builder, false)
    }

    fun callEndpointE(listener: RequestTypes.Callback2) {
        sendRequest(endpointE, null, listener)
    }

    fun fetchEndpointJ(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointJ)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointBO(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointBO)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointDJ(listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointDJ)).withExtras(JSONObject())
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointDH(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointDH)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointBX(data: JSONObject, listener: RequestTypes.Callback2) {
        sendRequest(endpointBX, data, listener)
    }

    fun callEndpointBK(listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointBK)).withExtras(JSONObject())
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointDQ(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(servicePath(StringDecoder.decode(""),
            endpointDQ)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointG(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointG)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointBM(listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointBM)).withExtras(JSONObject())
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointCH(data: JSONObject, listener: RequestTypes.Callback2) {
        sendRequest(endpointCH, data, listener)
    }

    fun callEndpointCI(listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointCI)).withExtras(JSONObject())
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointH(listener: RequestTypes.Callback2) {
        val data = JSONObject()
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointH)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointDN(data: JSONObject, listener: RequestTypes.Callback2) {
        sendRequest(endpointDN, data, listener)
    }

    fun callEndpointCP(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointCP)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointAK(listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointAK)).withExtras(JSONObject())
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointDP(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(servicePath(StringDecoder.decode(""),
            endpointDP)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointCD(listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointCD)).withExtras(JSONObject())
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointC(data: JSONObject, listener: RequestTypes.Callback2) {
        val builder = RequestTypes.MessageBuilder()
        builder.withKey(apiPath(endpointC)).withExtras(data)
        builder.setListener(listener)
        enqueue(builder, true)
    }

    fun callEndpointDZ(data: JSONObject, listener: RequestTypes.Callback2) {
        sendRequest(endpointDZ, data, listener)
    }
}
