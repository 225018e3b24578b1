/*
 * Builds the relative request paths for simulation training, course and exam data. Fixed paths are
 * string constants, and the paths that vary are lambdas that put their string argument into one of
 * those bases.
 */
package com.zentevo.hiwill.ui.virtual.constants

object API {

    const val TRAINING = "v1/simulation/project"
    const val PERMISSION = "v1/permission"
    const val COURSE = "v1/simulation/course"
    const val EXAM = "v1/simulation/exam"
    const val SUBJECT = "v1/simulation/project/subject"
    val TRAINING_DETAIL: (String) -> String = { "${TRAINING}/$it" }
    val TRAINING_DETAIL_CURVE: (String) -> String = { "${TRAINING}/$it/training/count" }
    val TRAINING_DETAIL_RECORD: (String) -> String = { "${TRAINING}/$it/training" }
    val TRAINING_DETAIL_RESOURCE: (String) -> String = { "${TRAINING}/$it/study-materials" }
    /**
     * Here the argument follows "training/", so TRAINING_DETAIL_RECORD_RESULT("42") gives
     * "v1/simulation/project/training/42", not a path under a project.
     */
    val TRAINING_DETAIL_RECORD_RESULT: (String) -> String = { "${TRAINING}/training/$it" }

    val COURSE_DETAIL: (String) -> String = { "${COURSE}/$it" }
    val COURSE_DETAIL_CURVE: (String) -> String = { "${COURSE}/project/$it/training/count" }
    val COURSE_DETAIL_RECORD: (String) -> String = { "${COURSE}/project/${it}/training" }
    val COURSE_DETAIL_RECORD_RESULT: (String) -> String = { "${COURSE}/project/training/$it" }

    /**
     * For example, EXAM_DETAIL("7") gives "v1/simulation/exam/7/start".
     */
    val EXAM_DETAIL: (String) -> String = { "${EXAM}/$it/start" }
    val EXAM_STATUS: (String) -> String = { "${EXAM}/project/training/$it" }
    val EXAM_RESULT: (String) -> String = { "${EXAM}/$it/finished" }
    val EXAM_RESULT_RECORD: (String) -> String = { "${EXAM}/training/$it" }
}
