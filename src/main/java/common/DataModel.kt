package common

/** What the streaming SDK's wire models (sg.galreno.lib.core.model.DataClass) are: a plain data model. */
interface DataModel
